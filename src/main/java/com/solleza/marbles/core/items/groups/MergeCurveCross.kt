/*
 * Fills a 2 by 2 block with a rotatable top-left curve beside a merge facing left, and two bridge
 * paths below them, the left one rotated. It adds the same background image, offset, 1.8 scale and
 * 90 degree turn as the two-row line group.
 */
package com.solleza.marbles.core.items.groups

import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.ItemGroup
import com.solleza.marbles.core.items.BridgePath
import com.solleza.marbles.core.items.CurvePath
import com.solleza.marbles.core.items.Merge

class MergeCurveCross(locX: Int, locY: Int, board: Board) : ItemGroup(locX, locY, board) {

    override fun build() {
        // Only the curve carries Rotatable, and only the lower-left bridge is marked Rotated.
        add(CurvePath(board, locX, locY, TopLeft, Rotatable))
        add(Merge(board, locX + 1, locY, Left))
        add(BridgePath(board, locX, locY + 1, Rotated))
        add(BridgePath(board, locX + 1, locY + 1))

        board.addComponentGroup {
            addImageComponent(100, 40)
            addProcedure {
                // middle
                moveAndScale(this@addComponentGroup)
                this@addComponentGroup.move(x = 0.5F, y = 0.5F)
                this@addComponentGroup.scale(1.8F)
                this@addComponentGroup.rotate(90F)
            }
        }
    }

}
