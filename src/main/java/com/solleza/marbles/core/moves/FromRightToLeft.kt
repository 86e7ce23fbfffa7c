/*
 * Rolls a marble through its item's field from the right edge to the left: start registers a
 * procedure that advances progress with marble.moveForward, places the marble from it, and at
 * progress 1 passes it to item.leaveToLeft.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move

class FromRightToLeft(item: Item,val tunneling:Boolean=false) : Move(item) {
    override fun start(marble: Marble) {
        val center=item.field.position
        val size=marble.board.builder.fieldSize
        marble.addProcedure(0f) {
            it.progress = marble.moveForward(it.progress, item)
            if (it.progress < 1) {
                if (tunneling) {
                    marble.size = 1f - it.sin180() * .6f
                    if (it.progress < 0.5f && it.progress > 0.25f) marble.plane = 2
                    if (it.progress > 0.5f && it.progress > 0.8f) marble.plane = 4
                }
                // With fieldSize 100, progress 0.25 puts x at center.x + 25.
                marble.position.x = center.x + size/2 - size*it.progress
                marble.position.y = center.y
            } else {
                marble.size=1f
                item.leaveToLeft(marble)
            }

        }
    }

}
