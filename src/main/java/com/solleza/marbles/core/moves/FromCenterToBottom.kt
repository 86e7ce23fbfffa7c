/*
 * Slides a marble straight down from its field's centre to the bottom edge, a distance of half a
 * field, then passes it to leaveToBottom.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground

class FromCenterToBottom(item: Item) : Move(item) {
    override fun start(marble: Marble) {
        val position = item.field.position
        val length = marble.board.builder.fieldSize / 2
        marble.addProcedure {
            // The step scales with frame time: a loopTime of 20 with speed and speedFactor both 1
            // adds 0.04, so the move takes 25 ticks.
            progress += 0.002f * Playground.loopTime * marble.speed * Playground.speedFactor
            if (progress < 1f) {
                marble.position.x = position.x
                marble.position.y = position.y - length * progress
            } else item.leaveToBottom(marble)
        }
    }
}
