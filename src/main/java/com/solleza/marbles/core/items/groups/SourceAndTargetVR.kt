/*
 * Stacks three cells in one column at locX: a Target on top, a rotatable CurvePath in the middle
 * and a Source at the bottom, plus a component group whose image is placed by a procedure.
 */
package com.solleza.marbles.core.items.groups

import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.ItemGroup
import com.solleza.marbles.core.items.CurvePath
import com.solleza.marbles.core.items.Source
import com.solleza.marbles.core.items.Target

class SourceAndTargetVR(locX: Int, locY: Int, board: Board): ItemGroup(locX, locY, board) {

    override fun build() {
        add(Target(board, locX, locY, Top))
        add(CurvePath(board, locX, locY+1, TopRight, Rotatable))
        add(Source(board, locX, locY+2, Bottom))

        board.addComponentGroup({
            val group = this
            group.addImageComponent(100, 41)

            group.addProcedure({
                moveAndScale(group)
                // Unlike the two-by-two groups, which use 0.5 on both axes and scale 1.8, this
                // moves only y, by 1.0, and scales by 3.0.
                group.move(0.0f, 1.0f)
                group.scale(3.0f)
            })
        })
    }
}
