/*
 * Declares a board with three Type3 beams, a blue brush, Fixed and Blocker paths and two cells
 * given Square, all registered by build. autoplay adds a script of eight moves. The starting state
 * and ball count are constants, and build and autoplay share no fields. From the third move on,
 * each move's second pair is the first pair of an earlier move, so the script's chain depends on
 * its order.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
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
import com.solleza.marbles.attributes.props.Blocker
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.props.Type3
import com.solleza.marbles.attributes.switches.On
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_036 : BoardBuilder(0.2f) {

    /**
     * Returned unchanged on every call; it is 64 characters long.
     */
    override fun getInitialState(): String = "0100020002020203000301040203010001040004020400030006020201060204"

    override fun getInitialBallCount(): Int = 4

    /**
     * Cells (2,0) and (0,4) get no piece here but appear as first pairs in autoplay. The path at
     * (3,3) passes Blocker and Fixed before its direction, unlike the other linear paths on this
     * board.
     */
    override fun build(board: Board) {

        board.addBeam(1, 0, Type3, Top)
        board.addBeam(3, 0, Type3, Top, Ball, Ball, Ball)

        board.addCurvePath(1, 1, BottomRight, Star, Red)
        board.addLinearPath(2, 1, Horizontal, Fixed)
        board.addMerge(3, 1, Left)

        board.addCurvePath(1, 2, TopRight, Star)
        board.addCurvePath(2, 2, TopLeft, Star)
        board.addMerge(3, 2, Right)
        board.addSource(4, 2, Red, Left)

        board.addBeam(0, 3, Type3, Right)
        board.addCurvePath(1, 3, BottomLeft, Rotatable)
        board.addBrush(2, 3, Vertical, Blue)
        board.addLinearPath(3, 3, Blocker, Fixed, Vertical)

        board.addLinearPath(1, 4, Vertical)
        board.addLinearPath(2, 4, Vertical, Star, Blue)
        board.addLinearPath(3, 4, Vertical)

        // This is one of three Fixed pieces in build, with (2,1) and (3,3). Square is also given
        // to the curve blocker at (3,6).
        board.addLinearPath(1, 5, Vertical, Fixed, Square, On)
        board.addLinearPath(2, 5, Vertical, Star, Blue)
        board.addLinearPath(3, 5, Vertical)

        board.addTarget(0, 6, Right)
        board.addMerge(1, 6, Bottom)
        board.addMerge(2, 6, Bottom)
        board.addCurveBlocker(3, 6, BottomLeft, Square)
        board.addControlButton(3, 7)
        board.addStarCounter(4, 7)
    }

    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        // The first two moves have as second pairs (0,6) and (1,6), the target and a merge from
        // build. Their first pairs, (2,2) and (2,4), come back later as second pairs.
        actions.add(MoveAction(2, 2, 0, 6))
        actions.add(MoveAction(2, 4, 1, 6))

        actions.add(MoveAction(0, 3, 2, 4))
        actions.add(MoveAction(2, 3, 2, 2))
        actions.add(MoveAction(1, 0, 2, 3))

        // (2,0) has no piece in build. Its second pair, (1,0), is the Type3 beam given no Ball
        // arguments and was the first pair of the move just above.
        actions.add(MoveAction(2, 0, 1, 0))
        actions.add(MoveAction(1, 4, 0, 3))
        // (0,4) is also empty in build and ends the chain; (1,4) was the first pair of the move
        // before it.
        actions.add(MoveAction(0, 4, 1, 4))

        actions.add(PlayAction())
        actions.add(ForwardAction())
    }


}
