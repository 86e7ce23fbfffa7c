package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Blocker
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.attributes.switches.On
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.moves.FromBottomToTop
import com.solleza.marbles.core.moves.FromLeftToRight
import com.solleza.marbles.core.moves.FromRightToLeft
import com.solleza.marbles.core.moves.FromTopToBottom
import kotlin.random.Random

class LinearPath(board: Board, locX: Int, locY: Int, vararg val options: Attribute): Item(board, locX, locY) {
    var direction: Attribute = Vertical
    var rotatable: Boolean = false
    var rotated: Boolean = false

    // The Blocker does only appear if Blocker is the type in its options. It has three parts;
    // a passing Marble is sent back at the first remaining part, which then disappears.
    var blocker: Array<Boolean> = Array(3, { false })

    // The star does only rotate and appear, if Star is the type in its options.
    // A passing Marble collects the star if the star has no color (None) or the Marble has the star's color.
    var star = false
    var starColor: Attribute = None

    // The switch does only appear, if either a Circle or Square type is in its options.
    // Switching it also switches all Curve Blockers of the same type.
    var type: Attribute = None

    var switched = false
    var fixed = false

    // Sound to play at the end of onPassed50Percent
    var nextSound: Sound.Player? = null

    init {
        // Reset must run before the images are built, because each create step depends on type and
        // fixed as set from the options.
        reset()
        board.addComponentGroup {
            createFixedImage(it)
            // The path image itself
            it.addImageComponent(marblesTexture, pathImageID)
            createSwitchImage(it)
            createStarImage(it)
            createBlockerImage(it)

            // Keep the whole group at the field position and turn it for horizontal paths
            it.addProcedure(0f) { _ ->
                moveToFieldPosition(it, 1)
                // Horizontal paths reuse the vertical image turned by 90 degrees.
                it.rotate(if (direction == Horizontal) 90f else 0f)
            }
        }
    }

    override fun hasFixed(): Boolean {
        return fixed
    }

    /**
     * Resetting restores switched, star and blocker state from the options. The rotatable, rotated
     * and fixed flags are only ever set to true here, never cleared.
     */
    override fun reset() {
        switched = false

        // Later options overwrite earlier ones of the same kind, so with two direction or type
        // entries the last one wins. Options outside these groups are ignored.
        options.forEach {
            when (it) {
                Vertical, Horizontal -> direction = it
                Rotatable -> rotatable = true
                Rotated -> rotated = true

                Square, Circle, Star, Blocker -> type = it

                On -> switched = true
                Fixed -> fixed = true

                Red, Green, Blue -> starColor = it
            }
        }
        // Blocker parts and the star are restored only for their own type, so a reset after a
        // knock or a collection brings them back.
        if (type == Blocker)
            for (i in 0 until 3)
                blocker[i] = true
        if (type == Star)
            star = true
    }

    private fun createBlockerImage(target: ComponentGroup) {
        if (type != Blocker)
            return

        // Create all three parts of the blocker
        createBlockerPart(target, 0)
        createBlockerPart(target, 1)
        createBlockerPart(target, 2)
    }

    private fun createBlockerPart(target: ComponentGroup, part: Int) {
        var size = 1f
        // Only the middle part starts moving the opposite way to the outer two, so the parts never
        // sway in step.
        var increasing = part == 1
        var dist = 0f
        target.addImageComponent(marblesTexture, outerBlockerID) {
            it.addProcedure(0f) { _ ->
                it.scale(0.4f)
                it.rotate(90f)
                it.move(when (part) { 0 -> -blockDist; 1 -> 0f; else -> blockDist }, dist)
                it.scale(size)
                // Make the Part of the blocker move in an endless loop
                if (increasing)
                    dist += Playground.loopTime * 0.0003f
                else
                    dist -= Playground.loopTime * 0.0003f
                // Reverses the drift at ±0.15, so each part keeps oscillating in that band. At
                // 0.0003 per time unit a full sweep from -0.15 to 0.15 takes 1000 units of loop
                // time.
                if (dist > 0.15f) increasing = false else if (dist < -0.15f) increasing = true

                // Make the Part of the blocker either shrink or max up in it's size.
                if (!blocker[part] && size > 0f) {
                    size -= Playground.loopTime * 0.003f
                    if (size < 0f) size = 0f
                }
                if (blocker[part] && size < 1f) {
                    size += Playground.loopTime * 0.003f
                    if (size > 1f) size = 1f
                }
            }
        }
    }

    private fun createFixedImage(target: ComponentGroup) {
        if (!fixed)
            return

        target.addImageComponent(marblesTexture, fixedID)
    }

    private fun createSwitchImage(target: ComponentGroup) {
        if (listOf(Circle, Square).contains(type)) {
            target.addImageComponent(marblesTexture, switchMountingHoleID) {
                it.addProcedure(0f) { _ ->
                    it.move(0f, 0f)
                    // The mounting hole is turned by half a turn to show the on state.
                    if (switched) it.rotate(180f)
                }
            }
            val switchID: Int = when (type) {
                Circle -> switchCircleID
                Square -> switchSquareID
                else -> 0
            }
            target.addComponentGroup {
                it.addImageComponent(marblesTexture, switchKnobID)
                it.addImageComponent(marblesTexture, switchID)
                it.addProcedure(0f) { _ ->
                    it.move(-switchDist, 0f)
                }
            }
        }
    }

    private fun createStarImage(target: ComponentGroup) {
        if (type != Star)
            return

        var size = 1f
        // A random start angle keeps the stars on a board from wobbling in step. The star swings
        // between 10 and 70 degrees, which is 40 ± 30.
        var animation = 360 * Random.nextFloat()
        val starID = when (starColor) {
            Red -> starRedID
            Green -> starGreenID
            Blue -> starBlueID
            else -> starNeutralID
        }
        target.addImageComponent(marblesTexture, starID) {
            it.addProcedure(0f) { p ->
                animation += it.surface.loopTime * 0.1f
                // Keeps the phase in 0 to 360 as time keeps adding to it.
                if (animation > 360f) animation -= 360f

                if (star) {
                    if (size < 1f) {
                        size += it.surface.loopTime * 0.003f
                        if (size > 1f) size = 1f
                    }
                }
                else {
                    if (size > 0f) {
                        size -= it.surface.loopTime * 0.003f
                        if (size < 0f) size = 0f
                    }
                }
                it.rotate(40 + 30 * p.sin(animation))
                it.scale(size)
            }
        }
    }

    fun goBack(marble: Marble, jump: Float) {
        board.marbles.remove(marble)
        marble.death = true

        val newMarble = Marble(board, field)
        newMarble.position.copyFrom(marble.position)
        newMarble.jump = jump
        newMarble.size = 1f
        newMarble.color = marble.color

        // Only the four straight moves are reversed. For any other move the new marble keeps the
        // move it was constructed with.
        when (marble.move) {
            is FromRightToLeft -> newMarble.move(FromLeftToRight(this))
            is FromLeftToRight -> newMarble.move(FromRightToLeft(this))
            is FromTopToBottom -> newMarble.move(FromBottomToTop(this))
            is FromBottomToTop -> newMarble.move(FromTopToBottom(this))
        }
    }

    override fun arriveFromTop(marble: Marble) {
        if (this.direction == Vertical) {
            marble.moveType = FromTopToBottom(this)
        }
    }
    override fun arriveFromRight(marble: Marble) {
        if (this.direction == Horizontal) {
            marble.moveType = FromRightToLeft(this)
        }
    }
    override fun arriveFromLeft(marble: Marble) {
        if (this.direction == Horizontal) {
            marble.moveType = FromLeftToRight(this)
        }
    }
    override fun arriveFromBottom(marble: Marble) {
        if (this.direction == Vertical) {
            marble.moveType = FromBottomToTop(this)
        }
    }
    private fun switch() {
        nextSound = Sound.switch2
        switched = !switched

        // let all Curve Blockers in the Game, that belong to this Field Item, switch their blocker orientation
        board.items.forEach {
            if (it is CurveBlocker) {
                if (it.type == type)
                    it.switch()
            }
        }
    }
    fun checkBlocker(marble: Marble) {
        // Parts are checked from the side the marble enters. A marble moving left to right or
        // bottom to top meets part 2 first; any other move meets part 0 first. Only the first
        // remaining part is removed per pass.
        val order = when (marble.move) {
            is FromLeftToRight, is FromBottomToTop -> listOf(2, 1, 0)
            else -> listOf(0, 1, 2)
        }
        for (i in order) {
            if (blocker[i]) {
                blocker[i] = false
                // The old marble is removed and marked dead, and a fresh one continues in the
                // reverse direction from the same position. The knock sound is set afterwards so
                // it replaces the rolling or collect sound.
                goBack(marble, 0.5f)
                nextSound = Sound.knock
                break
            }
        }
    }

    override fun onPassed50Percent(marble: Marble) {
        // A decreasing marble triggers nothing here: no sound, switch, star or blocker.
        if (marble.decreasing)
            return

        nextSound = listOf(Sound.rolling01, Sound.rolling02).random()
        // Depending on the switch state, a Marble passing in certain directions flips the switch.
        if (listOf(Circle, Square).contains(type)) {
            // The switch flips only for one pair of directions per state. When off, top-to-bottom
            // or right-to-left flips it; when on, left-to-right or bottom-to-top flips it back, so
            // the same marble cannot toggle it twice in one pass.
            if (switched) {
                if (marble.move is FromLeftToRight)
                    switch()
                if (marble.move is FromBottomToTop)
                    switch()
            }
            else {
                if (marble.move is FromTopToBottom)
                    switch()
                if (marble.move is FromRightToLeft)
                    switch()
            }
        }

        // Make the star invisible and set the sound for later playing.
        if (star) {
            // The star is collected only once, because star stays false until the next reset. Its
            // collect sound overrides the rolling sound, and a blocker knock in turn overrides
            // both.
            if (starColor == None || starColor == marble.color) {
                star = false
                nextSound = Sound.collect04
            }
        }

        // Send the Marble back at the first remaining blocker part in its direction.
        checkBlocker(marble)

        // Only the last sound set during this pass plays, and it is cleared afterwards so it
        // cannot be repeated.
        nextSound?.play()
        nextSound = null
    }

    companion object {
        private const val marblesTexture = 400
        private const val blockDist = 0.3f
        private const val switchDist = 0.3f
        private const val switchKnobID = 46
        private const val switchCircleID = 47
        private const val switchSquareID = 48
        private const val switchMountingHoleID = 66
        private const val fixedID = 67
        private const val pathImageID = 1
        private const val starNeutralID = 45
        private const val starRedID = 69
        private const val starGreenID = 70
        private const val starBlueID = 71
        private const val outerBlockerID = 122
    }
}
