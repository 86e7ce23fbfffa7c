package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.props.Fixed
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

/**
 * Board tile holding two curved tracks that turns each arriving marble through a quarter turn,
 * with the flags below filled in from the options passed to the constructor.
 */
class DoubleCurve(board: Board, locX: Int, locY: Int, vararg val options: Attribute): Item(board, locX, locY) {

    var fixed = false
    var rotating = false
    var star = false
    var rotatable = false
    var rotated = false
    var direction: Attribute = BottomRight
    /**
     * Replaced in init by the inner group that holds the curve and star images, so it always
     * refers to that inner group once construction ends.
     */
    var rotator: ComponentGroup = ComponentGroup(Playground)

    init {
        rotatable = options.contains(Rotatable)
        rotated = options.contains(Rotated)

        // Runs before the images are built, because createStarImage reads star to pick the star's
        // starting size.
        reset()

        board.addComponentGroup {
            addComponentGroup {
                rotator = this

                // Starts at the angle that rotated asks for, so a tile built with Rotated shows
                // its turned state without animating into it.
                var rotation = if (rotated) 90f else 0f

                if (rotatable) addImageComponent(400, 61)
                addImageComponent(400, 21)
                // Second copy of the same image, which its own procedure turns by 180 degrees.
                addImageComponent(400, 21) {
                    addProcedure {
                        this@addImageComponent.rotate(180f)
                    }
                }
                if (rotatable) addImageComponent(400, 62)

                createStarImage(this)

                // turn the curve smoothly towards its rotated or unrotated angle
                addProcedure {
                    // Each frame first turns the group to the base angle set by direction
                    // (BottomRight 90, BottomLeft 180, TopLeft 270, any other 0), then applies the
                    // animated rotation.
                    this@addComponentGroup.rotate(
                            if (direction == BottomRight) 90f else
                            if (direction == BottomLeft) 180f else
                            if (direction == TopLeft) 270f else 0f
                    )

                    // Cleared each frame and set again only while the angle is still moving, so
                    // the arrive methods stop ignoring marbles on the frame after the angle
                    // settles.
                    rotating = false
                    // Example: with speedFactor 1 and loopTime 16, the angle moves 3.2 degrees per
                    // frame, so turning from 0 to 90 takes 29 frames, and the last step is clamped
                    // to 90.
                    val speed = Playground.speedFactor * 0.2f
                    if (rotated) {
                        if (rotation < 90f) {
                            rotation += speed * this@addComponentGroup.surface.loopTime
                            rotating = true
                        }
                        if (rotation > 90f) rotation = 90f
                    } else {
                        if (rotation > 0f) {
                            rotation -= speed * this@addComponentGroup.surface.loopTime
                            rotating = true
                        }
                        if (rotation < 0f) rotation = 0f
                    }
                    this@addComponentGroup.rotate(rotation)
                }
            }
            addProcedure {
                moveToFieldPosition(this@addComponentGroup, 1)
            }
        }
    }

    fun createStarImage(target: ComponentGroup) {
        var size = if (star) 1f else 0f
        // Random starting phase, so tiles built at the same time start their star swing at
        // different points.
        var animation = 360 * Random.nextFloat()
        target.addImageComponent(400, 45) {
            addProcedure {
                animation += this@addImageComponent.surface.loopTime * 0.1f
                if (animation > 360f) animation -= 360f
                if (star) {
                    if (size < 1f) {
                        // Grows or shrinks by 0.003 per loopTime unit, so a full change between 0
                        // and 1 spans about 333 units.
                        size += this@addImageComponent.surface.loopTime * 0.003f
                        if (size > 1f) size = 1f
                    }
                } else {
                    if (size > 0f) {
                        size -= this@addImageComponent.surface.loopTime * 0.003f
                        if (size < 0f) size = 0f
                    }
                }

                // The star's angle is 40 plus 30 times the sine of the phase.
                this@addImageComponent.rotate(40 + 30 * this@addProcedure.sin(animation))
                this@addImageComponent.scale(size)
            }
        }
    }

    override fun hasFixed(): Boolean {
        return fixed
    }

    override fun onPassed50Percent(marble: Marble) {
        // A decreasing marble passing the midpoint leaves the star in place.
        if (marble.decreasing) return
        if (star) {
            star = false
        }
    }

    override fun arriveFromLeft(marble: Marble) {
        // While the curve is turning, no moveType is set on the arriving marble.
        if (rotating) return
        // Unrotated routes: left to top, right to bottom, top to left, bottom to right. Rotated
        // routes: left to bottom, right to top, top to right, bottom to left.
        if (!rotated) marble.moveType = FromLeftToTop(this)
        else if (rotated) marble.moveType = FromLeftToBottom(this)
    }

    override fun arriveFromRight(marble: Marble) {
        if (rotating) return
        if (!rotated) marble.moveType = FromRightToBottom(this)
        else if (rotated) marble.moveType = FromRightToTop(this)
    }

    override fun arriveFromTop(marble: Marble) {
        if (rotating) return
        if (!rotated) marble.moveType = FromTopToLeft(this)
        else if (rotated) marble.moveType = FromTopToRight(this)
    }

    override fun arriveFromBottom(marble: Marble) {
        if (rotating) return
        if (!rotated) marble.moveType = FromBottomToRight(this)
        else if (rotated) marble.moveType = FromBottomToLeft(this)
    }

    override fun onLeave(marble: Marble) {
        if (!rotatable) return
        if (rotating) return
        // Counts the marbles whose current move belongs to this item. The tile flips only when
        // that count is zero.
        var count = 0
        board.marbles.forEach { m ->
            if (m.move?.item == this) count++
        }
        if (count == 0) {
            Sound.switch.play()
            // Flipping rotated starts the animation in init, which sets rotating until the new
            // angle is reached.
            rotated = rotated xor true
        }
    }

    override fun reset() {
        // Cleared first so that only the Rotated option can turn it on again. Options other than
        // Fixed, Star and Rotated are ignored here.
        rotated = false
        options.forEach { option ->
            when (option) {
                Fixed -> fixed = true
                Star -> star = true
                Rotated -> rotated = true
            }
        }
    }

}
