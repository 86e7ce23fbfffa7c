/*
 * Moves a marble along a quarter circle from the field's bottom edge to its left edge, with
 * progress advanced by marble.moveForward, then passes it to the item's leaveToLeft.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move

class FromBottomToLeft(item: Item): Move(item) {

    override fun start(marble: Marble) {
        val fieldSize = item.board.builder.fieldSize
        val cx = item.field.position.x - fieldSize/2
        val cy = item.field.position.y - fieldSize/2

        marble.addProcedure({
            val procedure = this
            procedure.progress = marble.moveForward(procedure.progress, item)

            // quarter circle around the bottom left corner of the field
            if(procedure.progress < 1) {
                // The radius is half the field, so the arc runs between the midpoints of the two
                // edges that meet at this corner.
                marble.position.x = cx + (fieldSize / 2) * procedure.cos90()
                marble.position.y = cy + (fieldSize / 2) * procedure.sin90()
            } else {
                item.leaveToLeft(marble)
            }
        })
    }
}
