/*
 * Drops a marble off its item's right edge: start plays the falling sound once, then a procedure
 * shrinks the marble as it drifts right, and at progress 1 marks it dead and removes it from the
 * board's marbles.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound

class FromRightToDown(item: Item) : Move(item) {
    override fun start(marble: Marble) {
        val center=item.field.position
        val size=marble.board.builder.fieldSize
        Sound.falling.play()
        marble.addProcedure(0f) {
            // This rate leaves out Playground.speedFactor.
            it.progress = it.progress + Playground.loopTime*.003f*marble.speed
            if (it.progress < 1) {
                marble.position.x = center.x + size/2 + size*it.progress/8
                marble.position.y = center.y
                marble.size=1f-it.progress
            } else {
                marble.size=0f
                marble.death=true
                marble.board.marbles.remove(marble)
            }

        }
    }

}
