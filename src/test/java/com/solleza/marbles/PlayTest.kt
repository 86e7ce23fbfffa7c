/*
 * Plays the first boards through touches on the surface. The control button moves a board through
 * Play, Reset and Next, and marbles collect stars while the counter falls. Dragging an item moves
 * it onto a free field and saves the layout, or returns it to its place. Positions come from board
 * fields and pass through GameTest's onScreen, so they follow the surface size.
 */
package com.solleza.marbles

import com.solleza.framework.graphics.Position
import com.solleza.marbles.attributes.states.Next
import com.solleza.marbles.attributes.switches.Play
import com.solleza.marbles.attributes.switches.Reset
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.boards.BoardBuilder
import com.solleza.marbles.core.items.ControllButton
import com.solleza.marbles.core.items.StarCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlayTest : GameTest() {
    private val first = BoardBuilder.list[0]
    private val board: Board get() = Playground.board!!

    /**
     * Position of the control button, the target of every tap that plays, resets or moves on.
     */
    private fun button(): Position = board.items.first { it is ControllButton }.field.position

    private fun itemAt(x: Int, y: Int): Item = board.items.first { it.field.locX == x && it.field.locY == y }

    private fun field(x: Int, y: Int): Position = board.findField(x, y).position

    @Test
    fun playSendsMarblesThatCollectTheStarsThenNextLoadsTheNextBoard() {
        first.content.set("")
        Playground.loadBoard(0, false, true)
        launch()
        shadowOf(Sound.pool).clearPlayed()
        val counter = board.items.first { it is StarCounter } as StarCounter
        frames(1)
        val stars = counter.content

        tap(button())
        assertEquals(1, board.marbles.size)
        val counted = mutableListOf<Int>()
        // The loop is capped at 3000 frames, so a board that never finishes fails on the asserts
        // instead of hanging.
        var left = 3000
        while (board.action != Next && left-- > 0) {
            frames(1)
            counted.add(counter.content)
        }
        assertEquals(Next, board.action)
        // The counter takes more than two values, never rises, and starts at the value read before
        // play.
        assertTrue(counted.distinct().size > 2)
        assertEquals(counted.sortedDescending(), counted)
        assertEquals(stars, counted.first())
        assertEquals(0, first.stars.get())
        // The fanfare is checked only after the main looper has run for a second of delayed tasks.
        idle(1000)
        assertTrue(shadowOf(Sound.pool).wasResourcePlayed(R.raw.fanfare))

        frames(100)
        tap(button())
        assertEquals(1, Playground.currentBoardIndex.get())
        assertSame(BoardBuilder.list[1], board.builder)
    }

    @Test
    fun resetStopsTheRunAndNextWrapsToTheFirstBoard() {
        launch()
        tap(button())
        frames(10)
        // While marbles run, the action is Reset; tapping it clears the marbles and returns to
        // Play.
        assertEquals(Reset, board.action)
        assertTrue(board.marbles.isNotEmpty())
        tap(button())
        frames(20)
        assertEquals(Play, board.action)
        assertTrue(board.marbles.isEmpty())

        Playground.loadBoard(BoardBuilder.list.size - 1, false)
        // Next is set directly on the last board, so the tap shows wrapping from the last index to
        // 0.
        board.action = Next
        tap(button())
        assertEquals(0, Playground.currentBoardIndex.get())
        assertSame(first, board.builder)
    }

    @Test
    fun aDropOnAFreeFieldMovesTheItemAndSavesTheLayout() {
        launch()
        val bridge = itemAt(1, 4)
        // Field (1,4) holds the item solved at (3,1), so this drag carries it onto its own
        // solution field.
        drag(field(1, 4), field(3, 1))
        assertEquals(board.findField(3, 1), bridge.field)
        // Only one entry remains: the item solved at (4,3), still on field (3,4). The bridge, now
        // on its solution field, has no entry.
        assertEquals("04030304", first.content.get())
    }

    @Test
    fun aDropOnATakenFieldOrOffTheBoardSnapsBack() {
        launch()
        val merge = itemAt(3, 4)
        // Field (2,5) is taken, and the second drag ends at (0, 0.95), off the board.
        drag(field(3, 4), field(2, 5))
        drag(field(3, 4), Position(0f, 0.95f))
        // Thirty frames give the item's group time to come to rest before isMoving is checked.
        frames(30)
        assertEquals(board.findField(3, 4), merge.field)
        assertFalse(merge.group.isMoving())
        // Neither drop changes the stored layout.
        assertEquals(first.getInitialState(), first.content.get())
    }
}
