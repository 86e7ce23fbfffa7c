/*
 * A board item that lets marbles of its own color through and sends marbles of any other color
 * back the way they came. The constructor options are read by reset into a direction, a color and
 * flags, and the init block builds the graphics from them, so reset must run first. The arriveFrom
 * methods give a marble a move only along the filter's axis. onPassed50Percent checks the color
 * midway, and goBack swaps a mismatched marble for a reversed copy.
 */
package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.moves.FromBottomToTop
import com.solleza.marbles.core.moves.FromLeftToRight
import com.solleza.marbles.core.moves.FromRightToLeft
import com.solleza.marbles.core.moves.FromTopToBottom
import kotlin.random.Random

class ColorFilter(board: Board, locX: Int, locY: Int, vararg val options: Attribute) : Item(board, locX, locY) {
    var fixed = false
    var rotatable = false
    var rotated = false
    var direction: Attribute = Vertical
    var type: Attribute = None

    init {
        // Runs before the graphics are built so that fixed, type and direction already hold the
        // option values the images depend on.
        reset()
        board.addComponentGroup {
            createFixedImage(this)
            addImageComponent(400, 1)
            // A random starting phase, so that several filters on the board do not bob in step.
            var animation = Random.nextFloat()
            addImageComponent(400, when (type) {
                Red -> 125
                Green -> 126
                Blue -> 127
                else -> 0
            }) {
                addProcedure {
                    // The phase grows with the frame time and wraps back by 360, so it stays
                    // bounded however long the loop runs.
                    animation += Playground.loopTime * 0.2f
                    if (animation > 360) {
                        animation -= 360
                    }
                    this@addImageComponent.move(0f, sin(animation) * 0.02f)
                }
            }
            addProcedure {
                moveToFieldPosition(this@addComponentGroup, 1)
                // The art is drawn upright, so a horizontal filter is turned 90 degrees every
                // frame to lie across its row.
                this@addComponentGroup.rotate(if (direction == Horizontal) 90f else 0f)
            }
        }
    }

    /**
     * Part 0 sits 0.15 above centre, part 2 sits 0.15 below, and any other part sits on the centre
     * line. Part 1 starts at a different phase from the others, so they sway out of step.
     */
    fun createImagePart(target: ComponentGroup, part: Int) {
        val yDistance = when (part) {
            0 -> 0.15f
            2 -> -0.15f
            else -> 0f
        }
        var animation = if (part == 1) 1f else 359f
        target.addImageComponent(400, when (type) {
            Red -> 125
            Green -> 126
            Blue -> 127
            else -> 0
        }) {
            addProcedure {
                animation += Playground.loopTime * 0.2f
                if (animation > 360) {
                    animation -= 360
                }
                this@addImageComponent.move(sin(animation) * 0.018f + 0.02f, yDistance)
            }
        }
    }

    override fun reset() {
        // Options are applied in order, so a later direction or color overrides an earlier one.
        // Unrecognised options are ignored.
        options.forEach {
            when {
                it == Vertical || it == Horizontal -> {
                    direction = it
                }
                it == Rotatable -> {
                    rotatable = true
                }
                it == Rotated -> {
                    rotated = true
                }
                it == Red || it == Green || it == Blue -> {
                    type = it
                }
                it == Fixed -> {
                    fixed = true
                }
            }
        }
    }

    private fun createFixedImage(target: ComponentGroup) {
        if (!fixed) {
            return
        }
        target.addImageComponent(400, 67)
    }

    override fun hasFixed(): Boolean {
        return fixed
    }

    // Replaces the marble with a new one that travels back the way it came.
    fun goBack(marble: Marble, jumpArg: Float) {
        // The old marble is dropped from the board and flagged dead, and a fresh marble with the
        // same color and position takes its place.
        board.marbles.remove(marble)
        marble.death = true
        val newMarble = Marble(board, field)
        newMarble.color = marble.color
        newMarble.position.copyFrom(marble.position)
        newMarble.jump = jumpArg
        newMarble.size = 1f
        // The new marble gets the opposite of the old move; for example, FromLeftToRight becomes
        // FromRightToLeft. Any other move type leaves the new marble without a move.
        when (marble.move) {
            is FromLeftToRight -> {
                newMarble.move(FromRightToLeft(this))
            }
            is FromRightToLeft -> {
                newMarble.move(FromLeftToRight(this))
            }
            is FromTopToBottom -> {
                newMarble.move(FromBottomToTop(this))
            }
            is FromBottomToTop -> {
                newMarble.move(FromTopToBottom(this))
            }
        }
    }

    // Marbles of a different color are sent back halfway through the filter.
    override fun onPassed50Percent(marble: Marble) {
        // Marbles that are shrinking are left alone.
        if (marble.decreasing) {
            return
        }
        if (marble.color != type) {
            // For example, a Blue marble in a Red filter is reversed with a jump of 0.5.
            goBack(marble, 0.5f)
        }
    }

    override fun arriveFromTop(marble: Marble) {
        // A marble arriving across the filter's axis gets no move here.
        if (direction == Vertical) {
            marble.moveType = FromTopToBottom(this)
        }
    }

    override fun arriveFromRight(marble: Marble) {
        if (direction == Horizontal) {
            marble.moveType = FromRightToLeft(this)
        }
    }

    override fun arriveFromLeft(marble: Marble) {
        if (direction == Horizontal) {
            marble.moveType = FromLeftToRight(this)
        }
    }

    override fun arriveFromBottom(marble: Marble) {
        if (direction == Vertical) {
            marble.moveType = FromBottomToTop(this)
        }
    }
}
