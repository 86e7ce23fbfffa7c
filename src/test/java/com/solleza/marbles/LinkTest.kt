package com.solleza.marbles

import android.content.Intent
import android.net.Uri
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.boards.BoardBuilder
import com.solleza.marbles.view.menu.MenuContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LinkTest : GameTest() {
    private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("mazemaster://content?$query"))

    // layout: one entry, solution x and y, then the field x and y it is on
    private fun assertLoaded(index: Int, layout: String) {
        assertEquals(index, Playground.currentBoardIndex.get())
        assertSame(BoardBuilder.list[index], Playground.board!!.builder)
        assertEquals(layout, BoardBuilder.list[index].content.get())
        // Destructuring reads only the first entry: 01020303 means the item solved at (1,2) stands
        // on field (3,3).
        val (x, y, fieldX, fieldY) = layout.chunked(2).map { it.toInt() }
        val moved = Playground.board!!.items.first { it.solution.locX == x && it.solution.locY == y }
        assertEquals(fieldX to fieldY, moved.field.locX to moved.field.locY)
        assertFalse(MenuContent.visible.get())
    }

    @Test
    fun aLinkLoadsTheNamedBoardWithItsLayoutAtStartOrWhileRunning() {
        // Board_002 resolves to index 4, so the number in a name is not the list index plus one.
        launch(link("name=Board_002&board=01020303"))
        assertLoaded(4, "01020303")

        MenuContent.visible.set(true)
        // Board_012 resolves to index 5, and the open menu must close.
        newIntent(link("name=Board_012&board=00000101"))
        assertLoaded(5, "00000101")
    }

    @Test
    fun aLinkWithoutBoardChangesNothing() {
        launch()
        MenuContent.visible.set(true)
        // The named board's content keeps its initial state even though it is a different board
        // from the current one.
        newIntent(link("name=Board_002"))
        assertEquals(0, Playground.currentBoardIndex.get())
        assertEquals(BoardBuilder.list[4].getInitialState(), BoardBuilder.list[4].content.get())
        assertTrue(MenuContent.visible.get())
    }
}
