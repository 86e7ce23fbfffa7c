/*
 * Moves a marble along the top half of its field, from the top edge to the field center, and then
 * calls the item's arriveFromCenter.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground

/**
 * Moves marble from top to center.
 */
class FromTopToCenter(item: Item): Move(item) {
    override fun start(marble: Marble) {
        val pos = item.field.position   // get current center of field
        val length = marble.board.builder.fieldSize / 2

        marble.addProcedure { procedure ->
            procedure.progress +=
                    Playground.loopTime * 0.002f * marble.speed * Playground.speedFactor

            if (procedure.progress < 1.0f) {
                marble.position.x = pos.x
                marble.position.y = pos.y + length - length * procedure.progress
            } else {
                item.arriveFromCenter(marble)
            }
        }
    }
}
