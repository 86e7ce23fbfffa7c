/*
 * Defines a board whose middle block is a custom ItemGroup. build places the two sources, the
 * target, the paths and the bridge directly, and passes the 2 by 2 block at (2, 4) to the nested
 * group class. That class adds four horizontal LinearPaths and a component group that draws one
 * image across them. getInitialState, getInitialBallCount and autoplay return or append literals,
 * as in the other boards. The block's position comes only from the arguments given to group, which
 * its build reads back through ItemGroup's locX, locY and board.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.ItemGroup
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction
import com.solleza.marbles.core.items.LinearPath

class Board_028: BoardBuilder(0.2f)
{
    override fun getInitialState(): String
    {
        return "000200040202010400030106040304060004040301040202040404050405040401060107"
    }

    override fun getInitialBallCount(): Int
    {
        return 2
    }

    override fun autoplay(actions: MutableList<Action>)
    {
        actions.add(SleepAction(1000f))
        // The first three moves send (4, 5) to (3, 6), (4, 4) to (4, 5), and (3, 6) to (4, 4),
        // exchanging two cells through (3, 6), which build leaves empty.
        actions.add(MoveAction(4, 5, 3, 6))
        actions.add(MoveAction(4, 4, 4, 5))
        actions.add(MoveAction(3, 6, 4, 4))
        // The same three-step pattern repeats through (0, 3): (2, 2) goes there, (1, 4) fills (2,
        // 2), and (0, 3) then goes to (1, 4).
        actions.add(MoveAction(2, 2, 0, 3))
        actions.add(MoveAction(1, 4, 2, 2))
        actions.add(MoveAction(0, 3, 1, 4))
        actions.add(MoveAction(0, 4, 0, 2))
        actions.add(MoveAction(4, 3, 0, 3))
        actions.add(MoveAction(4, 6, 4, 3))
        actions.add(MoveAction(1, 6, 0, 4))
        // Build fills row 7 only at x = 3 and 4, so (1, 7) has no item there. This last move's
        // second pair, (1, 6), is the cell the previous move named as its first pair.
        actions.add(MoveAction(1, 7, 1, 6))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    override fun build(board: Board)
    {
        board.addSource(1, 0, Red, Top)
        board.addTarget(2, 0, Top)

        board.addLinearPath(1, 1, Vertical, Star, Red)
        board.addLinearPath(2, 1, Vertical, Star, Blue)

        board.addCurvePath(0, 2, TopRight, Star, Red)
        board.addCrossPath(1, 2, Star, Blue)
        board.addDoubleCourve(2, 2, Rotatable)
        board.addLinearPath(3, 2, Horizontal, Star, Blue)
        board.addCurvePath(4, 2, TopLeft, Star)

        board.addLinearPath(0, 3, Vertical, Star)
        board.addLinearPath(1, 3, Vertical, Star)
        board.addCurvePath(2, 3, BottomRight, Star)
        board.addLinearPath(3, 3, Horizontal, Star)
        board.addCurvePath(4, 3, BottomLeft, Star)

        board.addLinearPath(0, 4, Vertical, Star)
        board.addCurvePath(1, 4, TopRight, Rotatable)
        // The group fills (2, 4), (3, 4), (2, 5) and (3, 5), which is why rows 4 and 5 add nothing
        // else at x = 2 or 3.
        board.addGroup(group(2, 4, board))
        board.addCurvePath(4, 4, TopLeft, Star, Red)

        board.addCurvePath(0, 5, BottomRight, Star)
        board.addBridgePath(1, 5)
        board.addCurvePath(4, 5, BottomLeft, Star, Blue)

        // This call passes Bottom before Blue, the reverse of the Red source at (1, 0), so
        // addSource accepts either order.
        board.addSource(1, 6, Bottom, Blue)

        board.addStarCounter(3, 7)
        board.addControlButton(4, 7)
    }

    /**
     * The constructor parameters are not properties; they go straight to ItemGroup, so locX, locY
     * and board inside build are ItemGroup's members.
     */
    class group(locX: Int, locY: Int, board: Board): ItemGroup(locX, locY, board)
    {
        override fun build()
        {
            // The left column (locX) is Red and the right column (locX + 1) is Blue in both rows.
            // With locX = 2 and locY = 4, the four paths land at (2, 4), (3, 4), (2, 5) and (3,
            // 5).
            add(LinearPath(board, locX, locY, Horizontal, Star, Red))
            add(LinearPath(board, locX + 1, locY, Horizontal, Star, Blue))
            add(LinearPath(board, locX, locY + 1, Horizontal, Star, Red))
            add(LinearPath(board, locX + 1, locY + 1, Horizontal, Star, Blue))

            // addComponentGroup takes a lambda with a receiver, labelled addComponentGroup. Inside
            // it, this@group still reaches the enclosing ItemGroup, so both receivers are named
            // explicitly in the procedure.
            board.addComponentGroup {
                // Tile 40 of the 100-tile sheet, a wide strip that the procedure turns so that it
                // spans the group.
                addImageComponent(100, 40)
                addProcedure {
                    // place the image over the group's tiles, then turn it across them
                    this@group.moveAndScale(this@addComponentGroup)
                    // The adjustments after moveAndScale apply to the same component group in the
                    // order written: a 0.5f shift on both axes, a 1.8f scale, then a 90f rotation.
                    this@addComponentGroup.move(0.5f, 0.5f)
                    this@addComponentGroup.scale(1.8f)
                    this@addComponentGroup.rotate(90f)
                }
            }
        }
    }
}
