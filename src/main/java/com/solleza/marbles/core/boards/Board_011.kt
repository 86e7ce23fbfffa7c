/*
 * Sets up one marbles puzzle layout with a starting ball count of 3: an initial state string, a
 * scripted autoplay and a build method that places the items. build makes one add call per item on
 * the given Board, with a first coordinate from 0 to 4 and a second from 0 to 7, and passes
 * colors, directions and props as extra arguments. autoplay only appends to the list it receives,
 * so the caller owns that list and decides when to run it.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.attributes.switches.On
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

/**
 * Each board cell here is set by one build call at column, row; 0.2f goes to BoardBuilder
 * unchanged.
 */
class Board_011 : BoardBuilder(0.2f) {
    /**
     * Joins 24 two-character pieces, in order, into one 48-character string.
     */
    override fun getInitialState(): String = "" + "01" + "01" + "02" + "05" + "01" + "02" + "02" + "03" + "02" + "03" + "01" + "02" + "01" + "05" + "03" + "05" +"02" + "05" + "00" + "06" + "03" + "05" + "01" + "05"

    override fun getInitialBallCount(): Int = 3

    override fun autoplay(actions: MutableList<Action>) {
        // Waits 1000f before the first move.
        actions += SleepAction(1000f)
        // The moves chain through shared pairs. 0, 2 is the last pair here and the first pair of
        // the third move. 0, 6 is the first pair of the fifth move, the last of the sixth and the
        // first of the eighth. Reordering these calls changes which cells each move names.
        actions += MoveAction(1, 2, 0, 2)
        actions += MoveAction(2, 3, 1, 2)
        actions += MoveAction(0, 2, 2, 3)
        actions += MoveAction(2, 5, 1, 1)
        actions += MoveAction(0, 6, 2, 5)
        actions += MoveAction(1, 5, 0, 6)
        actions += MoveAction(3, 5, 1, 5)
        actions += MoveAction(0, 6, 3, 5)
        // Play and forward are appended only after all eight moves, so the script ends with them.
        actions += PlayAction()
        actions += ForwardAction()
    }

    override fun build(board: Board) {
        // Calls are grouped by the second coordinate, from row 0 down to row 7, and the control
        // button and star counter come after all rows.
        board.addCurvePath(1, 0, TopRight, Star)
        board.addLinearPath(2, 0, Horizontal, Star, Blue)
        board.addCurvePath(3, 0, TopLeft, Star, Blue)

        board.addTarget(1, 1, Vertical)
        board.addCurvePath(2, 1, TopRight)
        board.addBridgePath(3, 1)
        // The color comes before the direction here. Board_012 passes them the other way round for
        // one source, so addSource takes both orders.
        board.addSource(4, 1, Blue, Left)

        // Rotatable is on the curves at 1,2, 2,3, 1,5 and 3,5, and all four of these pairs appear
        // among autoplay's moves.
        board.addCurvePath(1, 2, TopRight, Rotatable)
        board.addCrossPath(2, 2)
        board.addMerge(3, 2, Left)

        board.addCurvePath(0, 3, TopRight)
        board.addBridgePath(1, 3)
        board.addCurvePath(2, 3, BottomLeft, Rotatable)
        board.addDuplicator(3, 3, Vertical, Ball)
        board.addTarget(4, 3, Top)

        // Every item in row 4 is Fixed. The one at 0,4 also carries Circle and On, and the curve
        // blocker at 3,6 carries Circle as well.
        board.addLinearPath(0, 4, Vertical, Fixed, Circle, On)
        board.addLinearPath(1, 4, Vertical, Star, Fixed, Blue)
        board.addLinearPath(2, 4, Vertical, Star, Fixed, Green)
        board.addLinearPath(3, 4, Vertical, Star, Fixed, Blue)
        board.addLinearPath(4, 4, Vertical, Star, Fixed, Green)

        board.addCurvePath(0, 5, BottomRight)
        board.addCurvePath(1, 5, BottomLeft, Rotatable)
        board.addLinearPath(2, 5)
        board.addCurvePath(3, 5, TopRight, Rotatable)
        board.addCurvePath(4, 5, BottomLeft, Star, Blue)

        board.addCurvePath(1, 6, BottomRight)
        board.addCrossPath(2, 6)
        board.addCurveBlocker(3, 6, BottomLeft, Circle)

        board.addSource(0, 7, Green, Right)
        board.addLinearPath(1, 7, Horizontal, Star, Green)
        board.addCurvePath(2, 7, BottomLeft, Star, Green)

        // The control button and star counter take 0,0 and 0,1, which no earlier call in build
        // fills.
        board.addControlButton(0, 0)
        board.addStarCounter(0, 1)
    }
}
