/*
 * Slides a marble from its field's left edge to the centre, then hands it to the item's
 * arriveFromCenter.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground

class FromLeftToCenter(item: Item) : Move(item) {
    override fun start(marble: Marble) {
        val position = item.field.position
        val length = marble.board.builder.fieldSize / 2
        marble.addProcedure {
            progress += 0.002f * Playground.loopTime * marble.speed * Playground.speedFactor
            if (progress < 1f) {
                // The marble starts one length left of centre, so with fieldSize 100 a progress of
                // 0.5 gives position.x - 25.
                marble.position.x = position.x - length + length * progress
                marble.position.y = position.y
            } else item.arriveFromCenter(marble)
        }
    }
}
