/*
 * Moves a marble in a straight line from the field's bottom edge up to its center, then hands it
 * to the item's arriveFromCenter.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground

class FromBottomToCenter(item: Item): Move(item) {

    override fun start(marble: Marble) {
        val position = item.field.position
        val length = marble.board.builder.fieldSize/2
        marble.addProcedure({
            val procedure = this
            // Progress grows each frame with loop time, marble speed and the global speed factor;
            // at progress 0.5, y is position.y - length/2.
            procedure.progress += (Playground.loopTime * 0.002f * marble.speed * Playground.speedFactor)

            if(procedure.progress < 1) {
                marble.position.x = position.x
                marble.position.y = position.y - length + length * procedure.progress
            } else {
                item.arriveFromCenter(marble)
            }
        })
    }
}
