/*
 * Counts duration down by each frame's loop time and finishes once it drops below zero, which
 * holds back the actions queued after it.
 */
package com.solleza.marbles.core.actions

import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Playground

class SleepAction(var duration: Float) : Action() {

    override fun process(board: Board) {
        duration -= Playground.loopTime
        if (duration < 0f) {
            finish = true
        }
    }

}
