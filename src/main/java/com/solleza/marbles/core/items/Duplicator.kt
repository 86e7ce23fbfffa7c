/*
 * Marble-board item that passes marbles straight through along one axis. While it still holds
 * stored balls, it spends one per passing marble to launch a same-colored copy back out of the
 * side the marble came in from. reset reads the constructor options to set the axis and the
 * starting ball count, and init runs it before building the drawing group. The arrive handlers
 * give a marble a through move only when its entry side lies on the axis. onPassed50Percent spends
 * the stock and calls moveToBorder to start the copy from the field center.
 */
package com.solleza.marbles.core.items

import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.moves.FromBottomToTop
import com.solleza.marbles.core.moves.FromCenterToBottom
import com.solleza.marbles.core.moves.FromCenterToLeft
import com.solleza.marbles.core.moves.FromCenterToRight
import com.solleza.marbles.core.moves.FromCenterToTop
import com.solleza.marbles.core.moves.FromLeftToRight
import com.solleza.marbles.core.moves.FromRightToLeft
import com.solleza.marbles.core.moves.FromTopToBottom

class Duplicator(board: Board, locX: Int, locY: Int, vararg val options: Attribute) :
    Item(
        board, locX, locY
    ) {

    /**
     * Stored copies; set by reset from Ball options and lowered once per duplication, which needs
     * at least 1, so it does not go below zero.
     */
    var inventory = 0
    /**
     * Axis that marbles travel along, either Vertical or Horizontal; it stays Vertical unless an
     * option sets it.
     */
    var direction: Attribute = Vertical

    init {
        reset()
        board.addComponentGroup {
            // Angle shared by the procedures in this group; only the group-level procedure
            // advances it.
            var animation = 0f
            addImageComponent(400, 3)
            addImageComponent(400, 44, {
                addProcedure {
                    // Offset swings between 0.082 and 0.118, which is 0.1 plus or minus 0.018.
                    move(0f, sin(animation) * 0.018f + 0.1f)
                }
            })
            addImageComponent(400, 44, {
                addProcedure {
                    rotate(180f)
                    move(0f, sin(animation) * 0.018f + 0.1f)
                }
            })
            addImageComponent(400, 0, {
                addProcedure {
                    // The image follows the stored count, so an inventory of 2 selects image 82.
                    setIndex(inventory + 80)

                    if (direction == Horizontal) {
                        rotate(270f)
                    }

                    move(-0.3f, 0.35f)

                    // This turn is added after any 270 degree axis turn, so both apply on a
                    // horizontal playground.
                    if (Playground.horizontal.get()) {
                        rotate(90f)
                    }

                    scale(0.4f)
                }
            })
            addProcedure {
                // The animation only runs while balls remain, so an empty duplicator holds still.
                if (inventory > 0) {
                    animation += surface.loopTime * 0.3f

                    // Wrapping keeps the angle within 0 to 360 however long the game runs.
                    if (animation > 360f) {
                        animation -= 360f
                    }
                }

                moveToFieldPosition(this@addComponentGroup, 1)
                rotate(if (direction == Horizontal) 90f else 0f)
            }
        }
    }

    override fun arriveFromTop(marble: Marble) {
        // Marbles arriving across the axis get no move from this item.
        if (direction == Vertical) marble.moveType = FromTopToBottom(this)
    }

    override fun arriveFromRight(marble: Marble) {
        if (direction == Horizontal) marble.moveType = FromRightToLeft(this)
    }

    override fun arriveFromLeft(marble: Marble) {
        if (direction == Horizontal) marble.moveType = FromLeftToRight(this)
    }

    override fun arriveFromBottom(marble: Marble) {
        if (direction == Vertical) marble.moveType = FromBottomToTop(this)
    }

    override fun onPassed50Percent(marble: Marble) {
        // Decreasing marbles, and any marble passing while the inventory is 0, go through without
        // a copy.
        if (!marble.decreasing && inventory >= 1) {
            inventory--
            Sound.knock2.play()

            // the copy leaves toward the side the marble came from
            if (direction == Vertical) {
                if (marble.move is FromBottomToTop) {
                    moveToBorder(Marble(board, field), Bottom, marble.color)
                } else {
                    moveToBorder(Marble(board, field), Top, marble.color)
                }
            }

            if (direction == Horizontal) {
                if (marble.move is FromLeftToRight) {
                    moveToBorder(Marble(board, field), Left, marble.color)
                } else {
                    moveToBorder(Marble(board, field), Right, marble.color)
                }
            }
        }
    }

    /**
     * Here direction is the exit side and hides the axis field. The copy gets size 1, the given
     * color and the field center as its start. A non-side attribute yields a null move.
     */
    fun moveToBorder(marble: Marble, direction: Attribute, color: Attribute) {
        marble.size = 1f
        marble.color = color
        marble.position.copyFrom(field.position)
        marble.move(
            when (direction) {
                Top -> FromCenterToTop(this)
                Right -> FromCenterToRight(this)
                Bottom -> FromCenterToBottom(this)
                Left -> FromCenterToLeft(this)
                else -> null
            }
        )
    }

    override fun reset() {
        // Only the ball count restarts from zero; direction keeps its value when no axis option is
        // given. Options (Horizontal, Ball, Ball) give Horizontal and 2.
        inventory = 0

        options.forEach {
            if (it == Horizontal || it == Vertical) {
                direction = it
            } else if (it == Ball) {
                inventory++
            }
        }
    }
}
