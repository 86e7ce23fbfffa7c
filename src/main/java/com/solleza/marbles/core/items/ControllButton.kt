/*
 * Shows one control button whose board action picks both its image and its click behaviour: Play
 * starts every Source marble and turns the button into Reset, Reset resets the board, and Next
 * loads the following board. Per-frame procedures read board.action and imageSize, so switchTo
 * only animates imageSize and swaps the action once the image has shrunk to zero, then chains
 * increaseImage to grow it back.
 */
package com.solleza.marbles.core.items

import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.states.Next
import com.solleza.marbles.attributes.switches.Play
import com.solleza.marbles.attributes.switches.Reset
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.boards.BoardBuilder

class ControllButton(board: Board, locX: Int, locY: Int, vararg options: Attribute) : Item(board, locX, locY) {
    init {
        board.addComponentGroup {
            addImageComponent(400, 100)
            addImageComponent(400, 0) {
                addProcedure {
                    scale(imageSize)
                    // Adds the current playground board's action to Playground.mode when it is not
                    // already there.
                    if (Playground.board!=null && !Playground.mode.contains(Playground.board!!.action))
                        Playground.mode.set(Playground.board!!.action)
                    val action = board.action
                    // The image index follows the action on every run, so a change made by
                    // switchTo shows on the next frame; any other action uses index 0.
                    setIndex(when {
                        action == Play -> 104
                        action == Reset -> 101
                        action == Next -> 103
                        else -> 0
                    })
                }
            }
            addProcedure {
                moveToFieldPosition(this@addComponentGroup,1)
                // Rotate Image depending on Screen orientation
                if (Playground.horizontal.get())
                    rotate(90f)

            }
        }
    }

    var imageSize=1F

    override fun onClick() {
        when (board.action) {
            Play -> onClickPlay()
            Reset -> onClickReset()
            Next -> onClickNext()
        }
    }

    private fun onClickNext() {
        var nextIndex = Playground.currentBoardIndex.get() + 1
        // Wraps past the last board: with 5 boards, index 4 gives 5, which exceeds 4, so loading
        // restarts at 0.
        if (nextIndex > BoardBuilder.list.size - 1)
            nextIndex = 0
        Playground.loadBoard(nextIndex, true)
    }

    // Shrinks the image, then switches the board action and grows the image again
    fun switchTo(target: Attribute) {

        board.addProcedure {
            // At 0.003 per loopTime unit, a loopTime of 16 adds 0.048 per run, so shrinking takes
            // about 21 runs.
            progress+=Playground.loopTime*0.003F
            if (progress<1F) {
                imageSize = 1F-progress
            } else {
                imageSize=0F
                board.action=target
                increaseImage()
            }
        }
    }
    fun increaseImage() {
        board.addProcedure {
            progress+=Playground.loopTime*0.003F
            if (progress<1F) {
                imageSize = progress
            } else {
                imageSize=1F
            }
        }
    }

    private fun onClickPlay() {
        board.items.forEach { if (it is Source) it.startMarble() }
        switchTo(Reset)
    }

    private fun onClickReset() {
        board.reset()
    }

    var content: Int = 0
}
