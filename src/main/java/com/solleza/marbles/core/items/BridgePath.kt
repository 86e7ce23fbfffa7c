/*
 * Board item that marbles can roll through from any of its four sides. Construction applies the
 * options first, then registers three component groups. The first has no image and only tracks
 * field position 0. The other two are image pieces at field positions 1 and 3, angled according to
 * rotated. Each arrival handler gives the marble a straight move across the tile and passes that
 * move the rotated flag or its inverse.
 */
package com.solleza.marbles.core.items

import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.moves.FromBottomToTop
import com.solleza.marbles.core.moves.FromLeftToRight
import com.solleza.marbles.core.moves.FromRightToLeft
import com.solleza.marbles.core.moves.FromTopToBottom

class BridgePath(board: Board, locX: Int, locY: Int, vararg val options: Attribute) : Item(board, locX, locY) {
    /**
     * Only reset changes this, from the Rotated option; it sets both image angles and the flag
     * passed to each move.
     */
    var rotated = false

    init {
        reset()
        board.addComponentGroup {
            addProcedure {
                moveToFieldPosition(this@addComponentGroup, 0)
            }
        }
        board.addComponentGroup {
            addImageComponent(400, 1)
            addProcedure {
                moveToFieldPosition(this@addComponentGroup, 1)
                rotate(if (rotated) 90f else 0f)
            }
        }
        board.addComponentGroup {
            addImageComponent(400, 1)
            addProcedure {
                moveToFieldPosition(this@addComponentGroup, 3)
                // Always 90 degrees past the piece at position 1: 0 and 90 when not rotated, 90
                // and 180 when rotated.
                rotate(if (rotated) 180f else 90f)
            }
        }
    }

    override fun onPassed50Percent(marble: Marble) {
        listOf(Sound.rolling01, Sound.rolling02).random().play()
    }

    override fun arriveFromTop(marble: Marble) {
        // Vertical entries pass the inverse of rotated, while horizontal entries pass it
        // unchanged.
        marble.moveType = FromTopToBottom(this, !rotated)
    }

    override fun arriveFromRight(marble: Marble) {
        marble.moveType = FromRightToLeft(this, rotated)
    }

    override fun arriveFromLeft(marble: Marble) {
        marble.moveType = FromLeftToRight(this, rotated)
    }

    override fun arriveFromBottom(marble: Marble) {
        marble.moveType = FromBottomToTop(this, !rotated)
    }

    /**
     * Only ever sets rotated to true; without a Rotated option the current value is kept.
     */
    override fun reset() {
        for (option in this.options) {
            when (option) {
                Rotated -> this.rotated = true
            }
        }
    }
}
