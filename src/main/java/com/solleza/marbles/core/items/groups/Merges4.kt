/*
 * Fills a two-by-two block of cells, anchored at locX/locY, with four Merge items, then registers
 * a component group whose image is positioned by a procedure.
 */
package com.solleza.marbles.core.items.groups

import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.ItemGroup
import com.solleza.marbles.core.items.Merge

class Merges4(locX: Int, locY: Int, board: Board): ItemGroup(locX, locY, board) {

    override fun build() {
        add(Merge(board, locX, locY, Left))
        // The left column uses Left and the right column uses Right, and only the two off-diagonal
        // cells carry Revert.
        add(Merge(board, locX+1, locY, Right, Revert))
        add(Merge(board, locX, locY+1, Left, Revert))
        add(Merge(board, locX+1, locY+1, Right))

        board.addComponentGroup({
            val group = this
            group.addImageComponent(100, 40)

            group.addProcedure({
                moveAndScale(group)
                group.move(0.5f, 0.5f)
                group.scale(1.8f)
            })
        })
    }
}
