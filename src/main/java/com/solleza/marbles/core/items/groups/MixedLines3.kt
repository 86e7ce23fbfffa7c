/*
 * Builds a two-by-two block mixing a reverted Merge, two CurvePaths and a rotated BridgePath, then
 * registers a component group whose image is placed and scaled by a procedure.
 */
package com.solleza.marbles.core.items.groups

import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.ItemGroup
import com.solleza.marbles.core.items.BridgePath
import com.solleza.marbles.core.items.CurvePath
import com.solleza.marbles.core.items.Merge

class MixedLines3(locX: Int, locY: Int, board: Board): ItemGroup(locX, locY, board) {

    override fun build() {
        add(Merge(board, locX, locY, Left, Revert))
        // Both curves sit in the right column, BottomRight on top and TopLeft below, while the
        // bridge sits under the merge in the left column.
        add(CurvePath(board, locX+1, locY, BottomRight))
        add(BridgePath(board, locX, locY+1, Rotated))
        add(CurvePath(board, locX+1, locY+1, TopLeft))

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
