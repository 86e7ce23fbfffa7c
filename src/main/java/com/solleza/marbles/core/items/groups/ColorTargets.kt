/*
 * Builds a three-row block of targets, each opening to the right onto a horizontal color filter
 * one column further right. The filters are red on the top row, green in the middle and blue at
 * the bottom. It then adds one background image that is placed and scaled over the whole block.
 */
package com.solleza.marbles.core.items.groups

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.ItemGroup
import com.solleza.marbles.core.items.ColorFilter
import com.solleza.marbles.core.items.Target

class ColorTargets(locX: Int, locY: Int, board: Board) : ItemGroup(locX, locY, board) {

    override fun build() {
        // Each target opens Right, so it only accepts marbles leaving the filter beside it.
        add(Target(board, locX, locY, Right))
        add(ColorFilter(board, locX + 1, locY, Horizontal, Red))
        add(Target(board, locX, locY + 1, Right))
        add(ColorFilter(board, locX + 1, locY + 1, Green, Horizontal))
        add(Target(board, locX, locY + 2, Right))
        add(ColorFilter(board, locX + 1, locY + 2, Horizontal, Blue))

        board.addComponentGroup {
            addImageComponent(100, 43)
            addProcedure {
                // middle
                moveAndScale(this@addComponentGroup)
                // The offset and the 3.2 scale are applied after moveAndScale, in that order, on
                // every run of the procedure.
                this@addComponentGroup.move(x = 0.55F, y = 1F)
                this@addComponentGroup.scale(3.2F)
            }
        }
    }

}
