/*
 * Playground holds the one active Board, passes touches to it and draws two background images
 * behind it. Init plays a silent sound, builds the background, then loads the saved board index
 * without animation. loadBoard persists the new index. When animated, it adds a frame procedure to
 * the outgoing board that shrinks and slides it out, and one to the new board that grows and
 * slides it in.
 */
package com.solleza.marbles.core

import android.view.MotionEvent
import com.solleza.framework.events.BooleanNotifier
import com.solleza.framework.events.Notifier
import com.solleza.framework.graphics.Position
import com.solleza.framework.graphics.Surface
import com.solleza.framework.utils.BooleanPreference
import com.solleza.framework.utils.IntPreference
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.Center
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.core.boards.BoardBuilder

object Playground : Surface() {
    var board: Board? = null
    var currentBoardIndex = IntPreference("current-board", 0)
    var autoplay = BooleanPreference("autoplay", false)
    var gameSpeed = IntPreference("game-speed", 1)
    val speedFactor: Float
        get() = (0.5f + gameSpeed.get() * 0.5f)
    override var horizontal = BooleanNotifier(false)
    var mode = Notifier<Attribute>(None)

    init {
        Sound.silent.play()
        createBackground()
        loadBoard(currentBoardIndex.get(), false)
    }

    override fun onTouch(position: Position, event: MotionEvent) {
        board?.onTouch(position, event)
    }

    fun createBackground() {
        components.addImageComponent(4, 3) {
            addProcedure {
                // Scale never drops below 1.6: a ratio of 2.0 scales by 2.0, a ratio of 1.2 by
                // 1.6.
                if (ratio > 1.6f) scale(ratio)
                else scale(1.6f)
            }
        }

        components.addImageComponent(25, 4) {
            opacity = 0.2f
            addProcedure {
                scale(2.2f)
            }
        }
    }

    fun loadBoard(index: Int, animated: Boolean, forced: Boolean = false) {
        // Only indices past the end wrap: with 5 boards, index 5 loads board 0.
        val index = if (index >= BoardBuilder.list.size) 0 else index
        // Asking for the board already shown just resets it, unless forced.
        if (!forced && board != null && index == currentBoardIndex.get()) {
            board?.reset()
            return
        }
        // Direction compares against the stored index, so it must be computed before the set below
        // overwrites it.
        val direction =
            if (index < currentBoardIndex.get()) Left else if (index == currentBoardIndex.get()) Center else Right
        currentBoardIndex.set(index)
        // This must run before board is reassigned, because both animation helpers act on whatever
        // board refers to at call time.
        if (animated) decreaseOldBoard(direction) else board?.death = true
        board = Board(BoardBuilder.list[index])
        if (animated) increaseNewBoard(direction)
        components.addComponent(board!!)
    }

    // Shrinks the current board and slides it out, then marks it dead
    private fun decreaseOldBoard(direction: Attribute) {
        board?.run {
            addProcedure {
                // Progress reaches 1 once loopTime has summed to 500.
                progress += loopTime * 0.002f
                if (progress < 1) {
                    if (direction == Left) move(progress, 0f) else if (direction == Center) move(
                        0f,
                        0f
                    ) else move(-1f * progress, 0f)
                    scale(1 - progress)
                } else {
                    scale(0f)
                    death = true
                }
            }
        }
    }

    // Grows the new board while sliding it in from the given side
    private fun increaseNewBoard(direction: Attribute) {
        board?.run {
            addProcedure {
                progress += loopTime * 0.002f
                if (progress < 1) {
                    // For Left, the new board starts at -0.5 and reaches 0 at progress 1; for
                    // Right, it starts at 0.5.
                    if (direction == Left) move(-0.5f + progress * 0.5f, 0f) else if (direction == Center) move(
                        0f,
                        0f
                    ) else move(0.5f - progress * 0.5f, 0f)
                    scale(progress)
                }
            }
        }
    }
}
