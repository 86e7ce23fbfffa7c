/*
 * Slides a marble from the right edge of its item's field to the center, then calls
 * item.arriveFromCenter.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground

class FromRightToCenter(item: Item) : Move(item) {
    override fun start(marble: Marble) {
        val center = item.field.position
        val size=marble.board.builder.fieldSize/2
        marble.addProcedure(0f) {
            it.progress = it.progress + Playground.loopTime * .002f * marble.speed * Playground.speedFactor
            if (it.progress < 1) {
                // size is half the field, so with fieldSize 100, x runs from center.x + 50 down to
                // center.x.
                marble.position.x = center.x + size - size  * it.progress
                marble.position.y = center.y
            } else {
                item.arriveFromCenter(marble)
            }

        }
    }

}
