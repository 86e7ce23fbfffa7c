/*
 * Moves a marble along a quarter arc from the top edge of its field to the right edge, then hands
 * it back through leaveToRight.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move

/**
 * Moves marble from top to right.
 */
class FromTopToRight(item: Item): Move(item) {
    override fun start(marble: Marble) {
        val length = item.board.builder.fieldSize
        val centerX = item.field.position.x
        // centerY lies on the top edge, so the arc circles the top-right corner (centerX + length
        // / 2, centerY) with radius length / 2.
        val centerY = item.field.position.y + length / 2

        marble.addProcedure { procedure ->
            procedure.progress = marble.moveForward(procedure.progress, item)
            if (procedure.progress < 1.0f) {
                marble.position.x = centerX + length / 2 - length / 2.0f * procedure.cos90()
                marble.position.y = centerY - length / 2.0f * procedure.sin90()
            } else {
                item.leaveToRight(marble)
            }
        }
    }
}
