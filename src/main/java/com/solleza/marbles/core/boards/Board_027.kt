/*
 * Defines a smaller puzzle on the same 5 by 8 grid. build places plain paths, three rotatable
 * double curves, a horizontal duplicator, a bridge, brushes, one Blue source and a target.
 * getInitialState, getInitialBallCount and autoplay return or append fixed values, so the state
 * string, ball count and move script are literals kept beside the layout rather than computed from
 * it.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_027: BoardBuilder(0.2f)
{
    override fun getInitialState(): String
    {
        return "01010205010200050302010103040302040402010005010203050304"
    }

    override fun getInitialBallCount(): Int
    {
        return 4
    }

    override fun autoplay(actions: MutableList<Action>)
    {
        actions.add(SleepAction(1000f))
        // The first three moves chain: (3, 4) goes to (3, 5), then (3, 2) fills (3, 4), then (1,
        // 1) fills (3, 2), so each step's destination is the cell the previous step emptied.
        actions.add(MoveAction(3, 4, 3, 5))
        actions.add(MoveAction(3, 2, 3, 4))
        actions.add(MoveAction(1, 1, 3, 2))
        // Build leaves (0, 3) empty. These three lines send (1, 2) to (0, 3), (0, 5) to (1, 2),
        // and then (0, 3) to (0, 5), exchanging two cells through the spare one.
        actions.add(MoveAction(1, 2, 0, 3))
        actions.add(MoveAction(0, 5, 1, 2))
        actions.add(MoveAction(0, 3, 0, 5))
        actions.add(MoveAction(2, 5, 1, 1))
        actions.add(MoveAction(2, 1, 4, 4))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    override fun build(board: Board)
    {
        // Rows run from y = 0 to y = 7, and x = 2 stays empty in rows 0, 1, 3, 5 and 6.
        board.addCurvePath(0, 0, TopRight, Star, Blue)
        board.addCurvePath(1, 0, TopLeft, Star, Blue)

        board.addCurvePath(3, 0, TopRight, Star, Green)
        board.addCurvePath(4, 0, TopLeft, Star, Green)

        board.addBrush(1, 1, Vertical, Green)
        board.addLinearPath(0, 1, Vertical, Star, Blue)

        board.addLinearPath(3, 1, Vertical, Star)
        board.addLinearPath(4, 1, Vertical, Star)

        board.addCurvePath(0, 2, BottomRight, Star)
        // Only the double curves at (1, 2), (3, 2) and (1, 4) get the Rotatable prop; no other
        // piece on this board does.
        board.addDoubleCourve(1, 2, Rotatable)
        board.addLinearPath(2, 2, Horizontal, Star, Red)
        board.addDoubleCourve(3, 2, Rotatable)
        board.addCurvePath(4, 2, BottomLeft, Star)

        board.addLinearPath(1, 3, Vertical, Star, Red)
        board.addLinearPath(3, 3, Vertical, Star, Green)

        board.addCurvePath(0, 4, TopRight, Star, Red)
        board.addDoubleCourve(1, 4, Rotatable)
        // Unlike the duplicators in Board_026, this one takes a Horizontal direction before its
        // three Ball props.
        board.addDuplicator(2, 4, Horizontal, Ball, Ball, Ball)
        board.addBridgePath(3, 4)
        // The single source is Blue and faces Left, and the target is one row below at (3, 5),
        // facing BottomRight.
        board.addSource(4, 4, Blue, Left)

        board.addBrush(0, 5, Red, Vertical)
        board.addLinearPath(1, 5, Vertical, Star)
        board.addTarget(3, 5, BottomRight)

        board.addCurvePath(0, 6, BottomRight, Star, Blue)
        board.addCurvePath(1, 6, BottomLeft, Star, Blue)

        board.addStarCounter(0, 7)
        board.addControlButton(1, 7)
    }
}
