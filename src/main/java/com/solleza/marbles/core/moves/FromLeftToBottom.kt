/*
 * Moves a marble around the field's bottom-left corner (xstart, ypos) toward the bottom exit, at
 * an offset of half a field scaled by sin90() and cos90(), then calls leaveToBottom.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move

class FromLeftToBottom(item: Item) : Move(item) {
    override fun start(marble: Marble) {
        val fieldSize = item.board.builder.fieldSize
        val xpos = item.field.position.x
        val ypos = item.field.position.y - fieldSize / 2
        val xstart = xpos - fieldSize / 2
        marble.addProcedure {
            // Progress comes from marble.moveForward rather than a fixed step per tick.
            progress = marble.moveForward(progress, item)
            if (progress < 1f) {
                marble.position.x = xstart + fieldSize / 2 * sin90()
                marble.position.y = ypos + fieldSize / 2 * cos90()
            } else item.leaveToBottom(marble)
        }
    }
}
