/*
 * Steers a marble through its item's field from the left side until marble.moveForward brings
 * progress to 1, then hands it to item.leaveToTop.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move

class FromLeftToTop(item: Item) : Move(item) {
    override fun start(marble: Marble) {
        val size=item.board.builder.fieldSize
        val centerX=item.field.position.x
        val centerY=item.field.position.y+size/2
        // The path is offset by size / 2 from a pivot half a field left of the center and half a
        // field higher on y.
        val topX=centerX-size/2
        marble.addProcedure(0f) {
            it.progress = marble.moveForward(it.progress, item)
            if (it.progress < 1) {
                marble.position.x = topX + size / 2 * it.sin90()
                marble.position.y = centerY - size / 2 * it.cos90()
            } else {
                item.leaveToTop(marble)
            }

        }
    }

}
