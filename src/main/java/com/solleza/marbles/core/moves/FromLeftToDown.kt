/*
 * Plays the falling sound once, then pushes the marble just past the field's left edge while
 * shrinking it; at the end the marble is marked dead and dropped from the board's marble list.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound

class FromLeftToDown(item: Item) : Move(item) {

    override fun start(marble: Marble) {
        val position = item.field.position
        val fieldSize = marble.board.builder.fieldSize
        Sound.falling.play()
        marble.addProcedure {
            // The step ignores speedFactor: a loopTime of 20 with speed 1 adds 0.06, so the fall
            // takes about 17 ticks.
            progress += 0.003f * Playground.loopTime * marble.speed
            if (progress < 1f) {
                // The marble drifts at most fieldSize / 8 past the left edge while its size falls
                // from 1 to 0.
                marble.position.x = position.x - fieldSize / 2 - fieldSize * progress / 8
                marble.position.y = position.y
                marble.size = (1f - progress)
            } else {
                marble.size = 0f
                marble.death = true
                marble.board.marbles.remove(marble)
            }
        }
    }
}
