/*
 * Checks the board menu that the menu icon toggles. It covers the "Select Board" title, one
 * numbered button per builder, and button colors for the current board, a board with 0 stars and
 * one with 3. A dot marks the current board. The menu closes on a level tap, a second icon click,
 * or a click on the dimmed backdrop.
 */
package com.solleza.marbles

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.boards.BoardBuilder
import com.solleza.marbles.view.menu.MenuContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MenuTest : GameTest() {
    /**
     * The number's TextView sits inside the clickable button, so its parent is returned.
     */
    private fun levelButton(number: Int): View =
        views().first { it is TextView && it.text == number.toString() }.parent as View

    /**
     * A dot's grandparent is the button it marks, so the result compares directly with
     * levelButton.
     */
    private fun dotted(): List<Any> = views()
        .filter { it is ImageView && it.isShown && shadowOf(it.drawable).createdFromResId == R.drawable.dot }
        .map { it.parent.parent }

    /**
     * Uses the background's current drawable, so the color is the one shown in the button's
     * present state.
     */
    private fun colorOf(button: View): Int = (button.background.current as GradientDrawable).color!!.defaultColor

    @Test
    fun iconTogglesTheGridOfBoardsAndATapLoadsOne() {
        BoardBuilder.list[1].stars.set(0)
        BoardBuilder.list[2].stars.set(3)
        launch()
        val title = views().first { it is TextView && it.text == "Select Board" }
        assertFalse(title.isShown)

        imageView(R.drawable.menu).performClick()
        assertTrue(title.isShown)
        // levelButton must find all numbers 1 to 40, because first throws otherwise, but only as
        // many as there are builders may be shown.
        assertEquals(BoardBuilder.list.size, (1..40).count { levelButton(it).isShown })
        // Board 1 is current and shows boardSelect, board 2 with 0 stars shows boardSolved, and
        // board 3 with 3 stars shows boardSelecting.
        assertEquals(activity.getColor(R.color.boardSelect), colorOf(levelButton(1)))
        assertEquals(activity.getColor(R.color.boardSolved), colorOf(levelButton(2)))
        assertEquals(activity.getColor(R.color.boardSelecting), colorOf(levelButton(3)))
        assertEquals(listOf(levelButton(1)), dotted())

        // Button 5 loads index 4, closes the menu, and moves the dot there once the menu is
        // reopened.
        levelButton(5).performClick()
        assertEquals(4, Playground.currentBoardIndex.get())
        assertSame(BoardBuilder.list[4], Playground.board!!.builder)
        assertFalse(title.isShown)
        imageView(R.drawable.menu).performClick()
        assertEquals(listOf(levelButton(5)), dotted())

        imageView(R.drawable.menu).performClick()
        assertFalse(title.isShown)
    }

    @Test
    fun aTapOnTheDimmedAreaHidesTheMenu() {
        launch()
        imageView(R.drawable.menu).performClick()
        // The backdrop is found as the RelativeLayout whose background is a plain ColorDrawable.
        val dimmed = views().first { it is RelativeLayout && it.background is android.graphics.drawable.ColorDrawable }
        dimmed.performClick()
        assertFalse(MenuContent.visible.get())
        assertFalse(dimmed.isShown)
    }
}
