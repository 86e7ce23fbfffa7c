/*
 * Lays out a 2 by 2 block of horizontal linear paths marked Star, red on the upper row and blue on
 * the lower. It then adds a background image that is moved by half a cell, scaled by 1.8 and
 * turned 90 degrees over the block.
 */
package com.solleza.marbles.core.items.groups

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.ItemGroup
import com.solleza.marbles.core.items.LinearPath

class LinesH4(locX: Int, locY: Int, board: Board) : ItemGroup(locX, locY, board) {

    override fun build() {
        add(LinearPath(board, locX, locY, Horizontal, Star, Red))
        add(LinearPath(board, locX + 1, locY, Horizontal, Star, Red))
        // The second row repeats the first pair one row lower, changing only the color to Blue.
        add(LinearPath(board, locX, locY + 1, Horizontal, Star, Blue))
        add(LinearPath(board, locX + 1, locY + 1, Horizontal, Star, Blue))

        board.addComponentGroup {
            addImageComponent(100, 40)
            addProcedure {
                // middle
                moveAndScale(this@addComponentGroup)
                this@addComponentGroup.move(x = 0.5F, y = 0.5F)
                this@addComponentGroup.scale(1.8F)
                // The rotation follows the move and the scale on each run of the procedure.
                this@addComponentGroup.rotate(90F)
            }
        }
    }

}
