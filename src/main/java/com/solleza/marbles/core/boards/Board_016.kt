/*
 * Declares a five-column puzzle board. build lays out paths, merges, two sources and a target;
 * getInitialState returns a fixed encoded string; and autoplay scripts a series of moves that ends
 * in play. The class holds no state, so each override returns the same data however often it is
 * called.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_016 : BoardBuilder(0.2f) {

    override fun getInitialState() = "0301030203020303040203010303020404040403000500070007000504070404"

    /**
     * The moves form chains. In the first four, each call's second pair is the previous call's
     * first pair, (3,1), (3,2) and (3,3) in turn, and the next two do the same with (4,4).
     * Reordering them breaks these links.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(3, 1, 4, 2))
        actions.add(MoveAction(3, 2, 3, 1))
        actions.add(MoveAction(3, 3, 3, 2))
        actions.add(MoveAction(2, 4, 3, 3))
        actions.add(MoveAction(4, 4, 4, 7))
        actions.add(MoveAction(4, 3, 4, 4))
        // These three calls cycle (0,7), (0,5) and (0,6) through each other. (0,6) is the second
        // pair of the first call and the first pair of the last.
        actions.add(MoveAction(0, 7, 0, 6))
        actions.add(MoveAction(0, 5, 0, 7))
        actions.add(MoveAction(0, 6, 0, 5))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Every linear and curve path in this layout names its direction (Horizontal, Vertical or a
     * corner) before its other attributes. Both sources face Right, and the two Revert merges sit
     * in row 5.
     */
    override fun build(board: Board) {
        board.addCurvePath(0, 1, TopRight, Star, Blue)
        board.addLinearPath(1, 1, Horizontal, Star, Blue)
        board.addLinearPath(2, 1, Horizontal, Star, Blue)
        board.addCurvePath(3, 1, TopLeft, Star, Blue)
        board.addCurvePath(0, 2, BottomRight, Star, Blue)
        board.addLinearPath(1, 2, Horizontal, Star, Blue)
        board.addLinearPath(2, 2, Horizontal, Star, Blue)
        board.addDoubleCourve(3, 2, Rotatable)
        board.addTarget(4, 2, Left)
        board.addCurvePath(1, 3, TopRight, Star, Red)
        board.addLinearPath(2, 3, Horizontal, Star)
        board.addMerge(3, 3, Left)
        board.addLinearPath(1, 4, Vertical, Star, Red)
        board.addMerge(3, 4, Right)
        board.addCurvePath(4, 4, TopLeft, Star)
        board.addSource(0, 5, Blue, Right)
        board.addMerge(1, 5, Left, Revert)
        board.addCurvePath(2, 5, TopRight)
        board.addMerge(3, 5, Left, Revert)
        board.addLinearPath(4, 5, Vertical, Star)
        board.addLinearPath(1, 6, Vertical, Star, Red)
        board.addLinearPath(2, 6, Vertical, Star, Red)
        board.addLinearPath(3, 6, Vertical, Star)
        board.addLinearPath(4, 6, Vertical, Star)
        board.addSource(0, 7, Red, Right)
        board.addCurvePath(1, 7, BottomLeft)
        board.addCurvePath(2, 7, BottomRight, Star)
        board.addCurvePath(3, 7, BottomRight, Rotatable)
        board.addCurvePath(4, 7, BottomLeft, Star)
        board.addControlButton(0, 0)
        board.addStarCounter(1, 0)
    }

    override fun getInitialBallCount() = 2
}
