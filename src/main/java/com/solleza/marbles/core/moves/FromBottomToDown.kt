/*
 * Animates a marble falling out through the bottom of a field: the falling sound plays once at
 * start, then each frame the marble sinks below the edge while shrinking, and finally it is marked
 * dead and removed from the board.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound

class FromBottomToDown(item: Item): Move(item) {

    override fun start(marble: Marble) {
        val position = item.field.position
        val fieldSize = marble.board.builder.fieldSize
        Sound.falling.play()

        marble.addProcedure({
            val procedure = this
            // No speedFactor here, unlike FromBottomToCenter; at progress 0.5 the marble is
            // fieldSize/16 below the bottom edge at half size.
            procedure.progress += (Playground.loopTime * 0.003f * marble.speed)

            // the marble sinks and shrinks until it disappears
            if(procedure.progress < 1) {
                marble.position.x = position.x
                marble.position.y = position.y - fieldSize/2 - fieldSize*procedure.progress/8
                marble.size = 1f - procedure.progress
            } else {
                marble.size = 0f
                marble.death = true
                marble.board.marbles.remove(marble)
            }
        })
    }
}
