/*
 * Base for the puzzle boards. Each subclass lays out its pieces in build, scripts a solution in
 * autoplay and supplies an encoded starting arrangement. This class persists that arrangement and
 * a star score for each board class. save writes the pieces that sit away from their solution
 * fields into content, and restore moves them back onto a board. reset and reload return content
 * to the initial state.
 */
package com.solleza.marbles.core.boards

import com.solleza.framework.utils.IntPreference
import com.solleza.framework.utils.Logger
import com.solleza.framework.utils.StringPreference
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Playground

open class BoardBuilder(val fieldSize: Float) {

    fun reset() {
        content.set(getInitialState())
        stars.set(-1)
    }

    fun reload() {
        content.set(getInitialState())
        Playground.loadBoard(Playground.currentBoardIndex.get(), true, true)
    }

    /**
     * Keyed by the concrete class name, so each board keeps its own score and layout; -1 is both
     * the default and the value reset writes.
     */
    val stars = IntPreference("score-" + this::class.simpleName!!, -1)

    val content = StringPreference("content-" + this::class.simpleName!!, getInitialState())

    fun restore(board: Board) {
        // Every eight characters hold one entry. A trailing remainder shorter than eight is
        // ignored, and an empty string moves nothing.
        var remaining = content.get()
        // each entry: solution x, solution y, field x, field y as two digits each
        while (remaining.length >= 8) {
            try {
                val solutionX = remaining.substring(0, 2).toInt()
                val solutionY = remaining.substring(2, 4).toInt()
                val fieldX = remaining.substring(4, 6).toInt()
                val fieldY = remaining.substring(6, 8).toInt()

                for (item in board.items) {
                    if (item.solution.locX == solutionX && item.solution.locY == solutionY) {
                        item.field = board.findField(fieldX, fieldY)
                    }
                }
            } catch (ex: Exception) {
                // A malformed entry is only logged; the substring below still advances past it, so
                // parsing continues with the next entry.
                Logger.error(this, "Number Format Error")
            }
            remaining = remaining.substring(8)
        }
    }

    fun save(board: Board) {
        val encoded = StringBuilder()

        for (item in board.items) {
            val solutionX = item.solution.locX
            val solutionY = item.solution.locY
            val fieldX = item.field.locX
            val fieldY = item.field.locY

            // Pieces already on their solution field are left out, so a solved board saves as an
            // empty string.
            if (solutionX!=fieldX || solutionY!=fieldY) {
                for (coordinate in listOf(solutionX, solutionY, fieldX, fieldY)) {
                    // Pads each value to two digits to match restore's fixed slices. For example,
                    // solution (3,1) on field (1,4) becomes 03010104, so coordinates must stay
                    // within 0 to 99.
                    if (coordinate < 10) encoded.append("0")
                    encoded.append(coordinate)
                }
            }
        }

        content.set(encoded.toString())
        Logger.info(encoded, "save-board: $encoded")
    }

    open fun getInitialState(): String {
        return ""
    }

    open fun getInitialBallCount(): Int {
        return 0
    }

    open fun build(board: Board) {

    }

    open fun autoplay(actions: MutableList<Action>) {

    }

    val name = this::class.simpleName

    companion object {
        /**
         * Holds one shared instance of each board in this fixed order, which differs from the
         * numbering in the class names.
         */
        val list = listOf(
                Board_001(),
                Board_031(),
                Board_032(),
                Board_033(),

                Board_002(),
                Board_012(),
                Board_038(),

                Board_013(),
                Board_009(),
                Board_010(),
                Board_020(),
                Board_036(),

                Board_016(),
                Board_035(),
                Board_015(),
                Board_011(),
                Board_019(),
                Board_018(),

                Board_003(),
                Board_014(),
                Board_004(),
                Board_028(),
                Board_008(),
                Board_024(),
                Board_037(),

                Board_005(),
                Board_007(),
                Board_006(),
                Board_039(),
                Board_017(),
                Board_021(),
                Board_022(),
                Board_023(),
                Board_040(),
                Board_025(),
                Board_026(),
                Board_027(),
                Board_029(),
                Board_030(),
                Board_034()
            )
    }


}
