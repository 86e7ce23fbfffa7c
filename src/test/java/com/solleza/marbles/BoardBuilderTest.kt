/*
 * Checks how a builder's content string carries the item layout from one Board to the next. save
 * writes each entry as eight digits: the solution x and y, then the field x and y the item stands
 * on. A new Board built from the same builder reads the string back and places the items. An entry
 * that cannot be read is skipped while later entries still apply.
 */
package com.solleza.marbles

import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.boards.BoardBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoardBuilderTest {
    private val builder = BoardBuilder.list[0]

    /**
     * Finds an item by the field it belongs on in the solution, wherever it stands now.
     */
    private fun Board.solvedBy(x: Int, y: Int): Item = items.first { it.solution.locX == x && it.solution.locY == y }

    private fun Item.at() = field.locX to field.locY

    @Test
    fun aSavedLayoutIsRestoredByTheNextBoard() {
        val board = Board(builder)
        board.solvedBy(4, 3).field = board.findField(0, 4)
        board.save()
        // Two entries result: 03 01 01 04 keeps the item solved at (3,1) on field (1,4), and 04 03
        // 00 04 records the moved one solved at (4,3) on (0,4).
        assertEquals("0301010404030004", builder.content.get())

        val again = Board(builder)
        assertEquals(1 to 4, again.solvedBy(3, 1).at())
        assertEquals(0 to 4, again.solvedBy(4, 3).at())
        assertEquals(0 to 0, again.solvedBy(0, 0).at())
    }

    @Test
    fun aMalformedEntryIsSkippedAndTheRestIsRead() {
        // The first entry holds an x, so the item solved at (3,1) stays on its own field (3,1),
        // while 04030304 still puts the item solved at (4,3) on field (3,4).
        builder.content.set("0301x10404030304")
        val board = Board(builder)
        assertEquals(3 to 1, board.solvedBy(3, 1).at())
        assertEquals(3 to 4, board.solvedBy(4, 3).at())
    }
}
