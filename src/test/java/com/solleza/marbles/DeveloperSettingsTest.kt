/*
 * Drives the developer check boxes in the menu. Autoplay is switched on, board 0 is reloaded, and
 * frames run until the board reaches Next with no marbles left. Landscape sets the horizontal
 * flag, and a tap placed through onScreen's turned mapping must still hit the control button.
 */
package com.solleza.marbles

import android.widget.CheckBox
import com.solleza.marbles.attributes.states.Next
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.boards.BoardBuilder
import com.solleza.marbles.core.items.ControllButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DeveloperSettingsTest : GameTest() {
    private fun checkBox(text: String) = views().first { it is CheckBox && it.text == text } as CheckBox

    @Test
    fun autoplayPlaysTheBoardsScriptedSolution() {
        Playground.gameSpeed.set(3)
        launch()
        imageView(R.drawable.menu).performClick()
        checkBox("autoplay").performClick()
        assertTrue(Playground.autoplay.get())
        imageView(R.drawable.playing)

        Playground.loadBoard(0, false, true)
        val board = Playground.board!!
        // The loop stops after 3000 frames of 40 ms, so a run that never finishes fails on the
        // asserts below instead of hanging.
        var left = 3000
        while (!(board.action == Next && board.marbles.isEmpty()) && left-- > 0) {
            frames(1, 40)
            // a scripted drag lasts longer than a tap
            if (board.actions.firstOrNull() is MoveAction) Thread.sleep(20)
        }
        assertEquals(Next, board.action)
        // Autoplay leaves the first board with 0 stars and an empty content string.
        assertEquals(0, BoardBuilder.list[0].stars.get())
        assertEquals("", BoardBuilder.list[0].content.get())
    }

    @Test
    fun landscapeTurnsTheBoardAndItsTouches() {
        launch()
        imageView(R.drawable.menu).performClick()
        checkBox("landscape").performClick()
        assertTrue(Playground.horizontal.get())
        val board = Playground.board!!
        // onScreen swaps and mirrors x and y when horizontal is set; one marble afterwards shows
        // that the touch reached the button.
        tap(board.items.first { it is ControllButton }.field.position)
        assertEquals(1, board.marbles.size)
    }
}
