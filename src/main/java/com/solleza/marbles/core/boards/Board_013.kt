/*
 * Sets up a puzzle layout that starts with 6 balls: an initial state string, a four-move autoplay
 * script and a build method that places each item by two coordinates. Three of the four merges
 * carry Revert, the duplicator at 3,5 carries Ball four times, and both sources, at 2,4 and 3,7,
 * face Bottom. autoplay fills the list it receives with a pause, the moves, and then play and
 * forward actions, in that order.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

/**
 * Passes 0.2f to BoardBuilder, the same value as every board in these files.
 */
class Board_013 : BoardBuilder(0.2f) {
    /**
     * Joins 12 two-character pieces into a 24-character string. Its last six pieces repeat the
     * first six exactly.
     */
    override fun getInitialState(): String = "" + "01" + "00" + "00" + "04" + "02" + "03" + "01" + "00" + "00" + "04" + "02" + "03"

    /**
     * 6 is the largest starting ball count among these boards; the others use 2 or 3.
     */
    override fun getInitialBallCount(): Int = 6

    override fun autoplay(actions: MutableList<Action>) {
        // Pauses 1000f before any move, as the other boards do.
        actions += SleepAction(1000f)
        // The moves name 0,4, 2,3 and 1,0, which build fills with merges, and 4,4, which build
        // leaves empty. Each pair is the first pair of one move and the last pair of another, so
        // the four moves form a closed cycle that starts and ends at 4,4.
        actions += MoveAction(0, 4, 4, 4)
        actions += MoveAction(2, 3, 0, 4)
        actions += MoveAction(1, 0, 2, 3)
        actions += MoveAction(4, 4, 1, 0)
        actions += PlayAction()
        actions += ForwardAction()
    }

    override fun build(board: Board) {
        // Circle appears only on this blocker and on the linear path at 3,4.
        board.addCurveBlocker(0, 0, TopRight, Circle)
        board.addMerge(1, 0, Top, Revert)
        board.addLinearPath(2, 0, Horizontal, Star)
        board.addCurvePath(3, 0, TopLeft, Star)

        board.addLinearPath(0, 1, Vertical, Star, Red)
        board.addCurvePath(1, 1, TopRight, Rotatable)
        board.addCurvePath(2, 1, TopLeft, Rotatable)
        board.addCurvePath(3, 1, BottomLeft, Rotatable)

        board.addMerge(0, 2, Right, Revert)
        board.addBridgePath(1, 2)
        board.addBridgePath(2, 2)
        board.addCurvePath(3, 2, BottomLeft, Star)

        // 0,3 holds the only Fixed item on this board.
        board.addLinearPath(0, 3, Vertical, Fixed, Star)
        board.addLinearPath(1, 3, Vertical, Star)
        board.addMerge(2, 3, Right)
        board.addCurvePath(3, 3, TopLeft)

        board.addMerge(0, 4, Right, Revert)
        board.addCurvePath(1, 4, BottomLeft, Star, Blue)
        board.addSource(2, 4, Blue, Bottom)
        board.addLinearPath(3, 4, Vertical, Circle)

        // Star is passed before Vertical here, while other rows use the reverse order, so
        // addLinearPath takes both.
        board.addLinearPath(0, 5, Star, Vertical)
        board.addTarget(1, 5, Right)
        board.addCurvePath(2, 5, TopLeft)
        // Ball is passed four times here, against once on the duplicator in Board_011.
        board.addDuplicator(3, 5, Vertical, Ball, Ball, Ball, Ball)

        board.addCurvePath(0, 6, BottomRight)
        board.addLinearPath(1, 6, Horizontal, Star)
        board.addCurvePath(2, 6, BottomLeft)
        board.addLinearPath(3, 6, Vertical, Star, Red)

        board.addSource(3, 7, Red, Bottom)

        // The control button and star counter use column 4, which no other call in this method
        // uses.
        board.addControlButton(4, 1)
        board.addStarCounter(4, 0)
    }
}
