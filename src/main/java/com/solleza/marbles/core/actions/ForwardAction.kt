/*
 * Waits until the board's action is Next and no marbles remain, then counts duration down by each
 * frame's loop time; once it drops below zero it finishes and clicks every ControllButton on the
 * board.
 */
package com.solleza.marbles.core.actions

import com.solleza.marbles.attributes.states.Next
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.items.ControllButton

class ForwardAction : Action() {

    var duration = 1000f

    override fun process(board: Board) {
        if (board.action != Next) return
        if (!board.marbles.isEmpty()) return
        duration -= Playground.loopTime
        if (duration < 0.0f) {
            finish = true
            for (b in board.items) {
                if (b is ControllButton) {
                    b.onClick()
                }
            }
        }
    }
}
