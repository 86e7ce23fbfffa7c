/*
 * Carries a marble up its item's field from the bottom edge to the top edge, then hands it to
 * leaveToTop; with tunneling on, it also shrinks and switches plane along the way.
 */
package com.solleza.marbles.core.moves

import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Move

class FromBottomToTop(item: Item, val tunneling: Boolean = false) : Move(item) {

    override fun start(marble: Marble) {
        val position = item.field.position
        val fieldSize = marble.board.builder.fieldSize
        marble.addProcedure {
            progress = marble.moveForward(progress, item)
            if (progress < 1f) {
                if (tunneling) {
                    marble.size = 1f - sin180() * 0.6f
                    // in case of a tunneling the marble switches its plane on the way
                    if (progress<0.5f && progress>0.25f) marble.plane = 2
                    if (progress>0.5f && progress>0.8f) marble.plane = 4
                }
                marble.position.x = position.x
                // Progress 0 gives the bottom edge and 1 the top, so with fieldSize 100 a progress
                // of 0.25 gives position.y - 25.
                marble.position.y = position.y - fieldSize / 2 + fieldSize * progress
            } else {
                // Restores full size so that a tunneled marble does not leave the field shrunk.
                marble.size = 1f
                item.leaveToTop(marble)
            }
        }
    }
}
