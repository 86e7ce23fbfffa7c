/*
 * Animates a marble falling off the top edge of its field. It plays the falling sound once, then
 * each call nudges the marble past the edge while shrinking it. At the end the marble is marked
 * dead and removed from the board's list.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound

/**
 * Falling down.
 */
class FromTopToDown(item: Item): Move(item) {
    override fun start(marble: Marble) {
        val pos = item.field.position
        val length = marble.board.builder.fieldSize

        Sound.falling.play()

        marble.addProcedure { procedure ->
            procedure.progress +=
                    Playground.loopTime * 0.003f * marble.speed

            if (procedure.progress < 1.0f) {
                marble.position.x = pos.x
                // Over the whole fall the marble drifts only an eighth of a field beyond the top
                // edge.
                marble.position.y = pos.y + length / 2 + length * procedure.progress / 8
                marble.size =
                    1.0f - procedure.progress
            } else {
                marble.size = 0.0f
                marble.death = true
                marble.board.marbles.remove(marble)
            }
        }
    }
}
