/*
 * Models a quarter-circle track tile that joins two sides of its board cell and can flip 90
 * degrees after marbles pass. Construction stores the attributes, reset() applies them, and the
 * init block builds the drawing groups, whose per-frame procedures animate the flip and the star.
 * Board callbacks then drive play: an arrive method picks the marble's move from direction and
 * rotated, onPassed50Percent plays a sound and may collect the star, and onLeave toggles rotated
 * once no marble still uses the tile.
 */
package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.moves.FromBottomToLeft
import com.solleza.marbles.core.moves.FromBottomToRight
import com.solleza.marbles.core.moves.FromLeftToBottom
import com.solleza.marbles.core.moves.FromLeftToTop
import com.solleza.marbles.core.moves.FromRightToBottom
import com.solleza.marbles.core.moves.FromRightToTop
import com.solleza.marbles.core.moves.FromTopToLeft
import com.solleza.marbles.core.moves.FromTopToRight
import kotlin.random.Random

class CurvePath (
    board: Board,
    locX: Int,
    locY: Int,
    vararg val options: Attribute)
    : Item(board, locX, locY) {
    
    /**
     * Cleared once a matching marble passes the middle of the curve; the star image then shrinks
     * away.
     */
    var star = false
    /**
     * True while the flip animation is still moving, which makes the arrive methods and onLeave do
     * nothing.
     */
    var rotating = false
    /**
     * Sound chosen in onPassed50Percent and cleared right after it plays.
     */
    var nextSound : Sound.Player? = null
    var direction : Attribute
    var rotatable = options.contains(Rotatable)
    var rotated = options.contains(Rotated)
    var fixed = false
    /**
     * None lets a marble of any color collect the star.
     */
    var starColor : Attribute = None
    var rotator = ComponentGroup(Playground)
    
    override fun hasFixed() : Boolean {
        return fixed
    }
    
    /**
     * This block comes after the property initializers on purpose: moving it above them would let
     * those defaults overwrite what reset() assigns.
     */
    init {
        // Gives direction a value before reset(), and stays the direction when no direction option
        // is given.
        direction = TopLeft
        reset()
        board.addComponentGroup {
            val group = this
            if (rotatable) group.addImageComponent (400, 63) {
                val image = this
                image.addProcedure { if (direction == TopLeft || direction == BottomRight) image.rotate (90f) }
            }
            group.addProcedure { this@CurvePath.moveToFieldPosition (group, 1)   }
            group.addComponentGroup {
                val inner = this
                // Starts at the end angle so a tile that begins rotated shows no flip animation.
                var rotation = if (rotated) 90f else 0f
                rotator = inner
                if (rotatable) inner.addImageComponent (400, 61)
                inner.addImageComponent (400, 21)
                if (rotatable) inner.addImageComponent (400, 62)
                createStarImage (inner)
                inner.addProcedure {
                    // Base angle for each direction, one quarter turn apart: TopLeft 270, TopRight
                    // 0, BottomRight 90, BottomLeft 180.
                    inner.rotate (when (direction) {
                            TopLeft -> 270f
                            TopRight -> 0f
                            BottomLeft -> 180f
                            BottomRight -> 90f
                            else -> 0f
                        })
                    rotating = false
                    // Moves rotation toward 90 or 0 and clamps it there; with speedFactor 1 and
                    // loopTime 16 it advances 3.2 per frame, so a flip takes about 29 frames.
                    val speed = Playground.speedFactor * 0.2f
                    when (rotated) {
                        true -> { if (rotation < 90) { rotation += speed * inner.surface.loopTime; rotating = true}; if (rotation > 90) rotation = 90f }
                        else -> { if (rotation > 0) { rotation -= speed * inner.surface.loopTime; rotating = true}; if (rotation < 0) rotation = 0f }
                    }
                    inner.rotate (rotation)
                }
            }
        }
    }
    
    /**
     * Adds the star image to target, colored by starColor, and animates it on each frame.
     */
    internal fun createStarImage (target : ComponentGroup) {
        // Starts at full size if a star is present, so it only grows or shrinks after a later
        // change of star.
        var size = when (star) { true -> 1f ; false -> 0f }
        // Random starting phase, so stars on different tiles do not wobble in step.
        var animation = 360f * Random.nextFloat()
        target.addImageComponent (400, when (starColor) {
                Red -> 69
                Green -> 70
                Blue -> 71
                else -> 45
            }) {
                val image = this
                image.addProcedure {
                animation += 0.1f * image.surface.loopTime
                if (animation > 360f) animation -= 360f
                when (star) {
                    // Size changes by 0.003 per loopTime unit, so a full grow or shrink takes
                    // about 333 units in total.
                    true -> { if (size < 1f) { size += 0.003f * image.surface.loopTime; if (size > 1f) size = 1f} }
                    else -> { if (size > 0f) { size -= 0.003f * image.surface.loopTime; if (size < 0f) size = 0f} }
                }
                image.move (0.12f, 0.12f)
                // The tilt swings between 10 and 70 around 40.
                image.rotate (40 + 30 * sin (animation))
                image.scale (size)
            }
        }
    }
    
    override fun onPassed50Percent(marble: Marble) {
        // Decreasing marbles make no sound and cannot collect the star.
        if (marble.decreasing) return
        nextSound = listOf (Sound.rolling01, Sound.rolling02).random()
        // The star is taken only when it has no color or its color equals the marble's color; the
        // collect sound then replaces the rolling sound.
        if (star && (starColor == None || starColor == marble.color)) {
            star = false
            nextSound = Sound.collect04
        }
        nextSound?.play()
        nextSound = null
    }
    
    /**
     * While the tile is rotated it acts like the next direction clockwise (TopLeft as TopRight,
     * TopRight as BottomRight, BottomRight as BottomLeft, BottomLeft as TopLeft). A side that the
     * curve does not join leaves marble.moveType unchanged. The other three arrive methods follow
     * the same rules.
     */
    override fun arriveFromLeft(marble: Marble) {
        if (rotating) return
        when (rotated) {
            false -> {
                when (direction) {
                    TopLeft -> marble.moveType = FromLeftToTop(this)
                    BottomLeft -> marble.moveType = FromLeftToBottom(this)
                    else -> {}
                }
            }
            else -> {
                when (direction) {
                    BottomLeft -> marble.moveType = FromLeftToTop(this)
                    BottomRight -> marble.moveType = FromLeftToBottom(this)
                    else -> {}
                }
            }
        }
    }
    
    override fun arriveFromRight(marble: Marble) {
        if (rotating) return
        when (rotated) {
            false -> {
                when (direction) {
                    TopRight -> marble.moveType = FromRightToTop(this)
                    BottomRight -> marble.moveType = FromRightToBottom(this)
                    else -> {}
                }
            }
            else -> {
                when (direction) {
                    TopLeft -> marble.moveType = FromRightToTop(this)
                    TopRight -> marble.moveType = FromRightToBottom(this)
                    else -> {}
                }
            }
        }
    }
    
    override fun arriveFromTop(marble: Marble) {
        if (rotating) return
        when (rotated) {
            false -> {
                when (direction) {
                    TopLeft -> marble.moveType = FromTopToLeft(this)
                    TopRight -> marble.moveType = FromTopToRight(this)
                    else -> {}
                }
            }
            else -> {
                when (direction) {
                    TopLeft -> marble.moveType = FromTopToRight(this)
                    BottomLeft -> marble.moveType = FromTopToLeft(this)
                    else -> {}
                }
            }
        }
    }
    
    override fun arriveFromBottom(marble: Marble) {
        if (rotating) return
        when (rotated) {
            false -> {
                when (direction) {
                    BottomLeft -> marble.moveType = FromBottomToLeft(this)
                    BottomRight -> marble.moveType = FromBottomToRight(this)
                    else -> {}
                }
            }
            else -> {
                when (direction) {
                    TopRight -> marble.moveType = FromBottomToRight(this)
                    BottomRight -> marble.moveType = FromBottomToLeft(this)
                    else -> {}
                }
            }
        }
    }
    
    /**
     * Flips the tile only when it is rotatable, not already turning, and no marble on the board
     * still has a move whose item is this tile.
     */
    override fun onLeave(marble: Marble) {
        if (!rotatable) return
        if (rotating) return
        var count = 0
        board.marbles.forEach { other ->
            when (other.move?.item) {
                this -> count ++
            }
        }
        if (count == 0) {
            Sound.switch.play()
            this.nextSound = Sound.collect
            rotated = !rotated
        }
    }
    
    /**
     * Clears rotated and then applies the options in order, so a later direction or color
     * overrides an earlier one. Only a Rotated option sets rotated back to true.
     */
    override fun reset() {
        rotated = false
        options.forEach { attribute ->
            when (attribute) {
                BottomLeft, BottomRight, TopRight, TopLeft -> direction = attribute
                Fixed -> fixed = true
                Star -> star = true
                Rotated -> rotated = true
                Red, Green, Blue -> starColor = attribute
            }
        }
    }
}
