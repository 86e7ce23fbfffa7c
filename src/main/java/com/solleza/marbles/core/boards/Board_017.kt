/*
 * Builds one puzzle board by overriding BoardBuilder. build places pieces on the passed Board by
 * column and row, getInitialState hands back a fixed encoded string, getInitialBallCount returns a
 * constant, and autoplay appends a scripted sequence of moves that ends in play. No field is
 * shared between these methods, and each returns the same value on every call.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.attributes.switches.On
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_017 : BoardBuilder(0.2f) {

    override fun getInitialState() = "02000300010101060201030103010400010203030202020503020004030301010004030201060202"

    /**
     * The first five moves chain: each call's second pair is the first pair of the call before it,
     * (1,5), (2,2), (1,6) and (1,1) in turn, so the steps only link up in this order.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(1, 5, 1, 2))
        actions.add(MoveAction(2, 2, 1, 5))
        actions.add(MoveAction(1, 6, 2, 2))
        actions.add(MoveAction(1, 1, 1, 6))
        actions.add(MoveAction(2, 5, 1, 1))
        actions.add(MoveAction(3, 1, 2, 1))
        actions.add(MoveAction(3, 0, 2, 0))
        // (3,1) is the first pair two calls earlier, the second pair here and the first pair again
        // two calls later, so these three calls must keep their relative order.
        actions.add(MoveAction(0, 4, 3, 1))
        actions.add(MoveAction(3, 2, 0, 4))
        actions.add(MoveAction(3, 1, 3, 2))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Calls are not in row order; for example, the merge at (1,4) comes after (2,4). Still, no
     * cell is placed twice. Attribute order also varies, as in Vertical, Blue, Star at (0,2).
     */
    override fun build(board: Board) {
        board.addCurvePath(0, 0, TopRight, Star, Blue)
        board.addCurvePath(1, 0, TopLeft, Star)
        board.addSource(2, 0, Top, Blue)
        board.addLinearPath(0, 1, Vertical, Star, Blue, Fixed)
        board.addLinearPath(1, 1, Vertical, Star)
        board.addLinearPath(2, 1, Vertical, Star, Blue)
        board.addStarCounter(3, 1)
        board.addControlButton(4, 1)
        board.addLinearPath(0, 2, Vertical, Blue, Star)
        board.addLinearPath(1, 2, Vertical, Star)
        board.addLinearPath(2, 2, Vertical, Star, Blue)
        // The Circle attribute here also appears on the linear path at (3,5), which adds On and
        // Fixed.
        board.addCurveBlocker(3, 2, TopRight, Circle)
        board.addTarget(4, 2, Left)
        board.addLinearPath(0, 3, Vertical)
        board.addCurvePath(1, 3, BottomRight, Star)
        board.addCurvePath(2, 3, BottomLeft, Star)
        board.addLinearPath(3, 3, Vertical, Star, Red)
        board.addCurvePath(0, 4, TopRight, Rotatable)
        board.addLinearPath(2, 4, Horizontal)
        board.addMerge(1, 4, Top)
        board.addMerge(3, 4, Left, Revert)
        board.addLinearPath(0, 5, Star, Vertical)
        board.addLinearPath(1, 5, Star, Vertical)
        board.addLinearPath(3, 5, Circle, On, Fixed)
        board.addSource(0, 6, Red, Bottom)
        board.addLinearPath(1, 6, Vertical, Star, Red)
        board.addLinearPath(3, 6, Vertical, Star, Red, Fixed)
        board.addCurvePath(1, 7, BottomRight, Star)
        board.addLinearPath(2, 7, Horizontal, Star)
        board.addCurvePath(3, 7, BottomLeft)
    }

    override fun getInitialBallCount() = 2
}
