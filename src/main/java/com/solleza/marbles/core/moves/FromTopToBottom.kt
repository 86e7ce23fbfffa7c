/*
 * Drives a marble straight across its field from the top edge to the bottom edge, one step per
 * call of the procedure. With tunneling on, the marble shrinks and changes plane on the way. At
 * the end it is restored to full size and handed back through leaveToBottom.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move

/**
 * Moves marble linear (tunneled or not) from top to bottom.
 */
class FromTopToBottom(
        item: Item,
        val tunneling: Boolean = false
): Move(item) {
    override fun start(marble: Marble) {
        val pos = item.field.position
        val length = marble.board.builder.fieldSize

        marble.addProcedure { procedure ->
            procedure.progress = marble.moveForward(procedure.progress, item)
            if (procedure.progress < 1.0f) {
                if (tunneling) {
                    // Only while tunneling: the size dips below 1 by up to 0.6, in step with
                    // sin180().
                    marble.size = 1.0f - procedure.sin180() * 0.6f
                    if (procedure.progress < 0.5f && procedure.progress > 0.25f) {
                        marble.plane = 2
                    }
                    if (procedure.progress > 0.5f && procedure.progress > 0.8f) {
                        marble.plane = 4
                    }
                }
                marble.position.x = pos.x
                // With fieldSize 100, progress 0 gives y = pos.y + 50, progress 0.5 gives pos.y
                // and progress 1 gives pos.y - 50.
                marble.position.y = pos.y + length / 2 - length * procedure.progress
            } else {
                marble.size = 1.0f
                item.leaveToBottom(marble)
            }
        }
    }
}
