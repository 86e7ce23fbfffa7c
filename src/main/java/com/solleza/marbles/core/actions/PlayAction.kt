/*
 * Clicks every ControllButton in a single call; finish is set inside the item loop, so it stays
 * false on a board with no items.
 */
package com.solleza.marbles.core.actions

import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.items.ControllButton

class PlayAction : Action() {

    override fun process(board: Board) {
        for (b in board.items) {
            if (b is ControllButton) {
                b.onClick()
            }
            finish = true
        }
    }

}
