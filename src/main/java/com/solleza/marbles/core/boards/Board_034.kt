/*
 * Declares the largest board in this group. build uses first coordinates 0 through 6 and second
 * coordinates 0 through 10, against 0 through 4 and 0 through 7 in Board_033, Board_035 and
 * Board_036. Like those boards, it returns a constant state string and ball count and appends a
 * fixed action script to a list the caller owns. build and autoplay share no fields, but the
 * script names cells that build leaves empty.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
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
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

/**
 * Same layout as the other boards, but the field size passed to BoardBuilder is smaller (0.14f
 * against 0.2f).
 */
class Board_034 : BoardBuilder(0.14f) {

    /**
     * Returned unchanged on every call; it is 64 characters long, against 40 for Board_033.
     */
    override fun getInitialState(): String = "0402030700030408020505080107030803070003030804020408000705080502"

    /**
     * Constant 6, the highest ball count among these four boards.
     */
    override fun getInitialBallCount(): Int = 6

    /**
     * No coordinate pair is used twice. Cells (1,4), (5,2) and (0,7) get no piece here, and each
     * of them appears in autoplay. Rows are mostly added left to right, though row 1 adds (4,1)
     * before (3,1).
     */
    override fun build(board: Board) {
        board.addStarCounter(0, 0)
        board.addControlButton(0, 1)

        board.addCurvePath(2, 0, TopRight, Star)
        // Five Ball arguments are passed here, against the single one given to the duplicator in
        // Board_035.
        board.addDuplicator(3, 0, Horizontal, Ball, Ball, Ball, Ball, Ball)
        board.addSource(4, 0, Blue, Left)

        board.addMerge(2, 1, Right, Revert)
        board.addMerge(4, 1, Top, Revert)
        board.addLinearPath(3, 1, Horizontal, Star, Blue)
        board.addLinearPath(5, 1, Horizontal, Star, Blue)
        board.addCurvePath(6, 1, TopLeft, Star, Blue)

        board.addCurvePath(0, 2, TopRight)
        board.addBrush(1, 2, Horizontal, Green)
        board.addBridgePath(2, 2)
        board.addLinearPath(3, 2, Horizontal)
        board.addCurvePath(4, 2, BottomLeft, Star)
        board.addLinearPath(6, 2, Vertical, Star)

        board.addCurvePath(0, 3, TopRight, Rotatable)
        board.addLinearPath(1, 3, Horizontal, Star)
        board.addCurvePath(2, 3, BottomRight, Rotatable)
        board.addLinearPath(3, 3, Horizontal, Star)
        board.addLinearPath(4, 3, Horizontal)
        board.addLinearPath(5, 3, Horizontal, Star)
        board.addCurvePath(6, 3, BottomLeft)

        board.addLinearPath(0, 4, Vertical)
        board.addCurvePath(2, 4, TopRight)
        board.addLinearPath(3, 4, Horizontal)
        board.addLinearPath(4, 4, Horizontal, Star, Green)
        board.addLinearPath(5, 4, Horizontal)
        board.addCurvePath(6, 4, TopLeft, Star)

        board.addLinearPath(0, 5, Vertical)
        board.addCurvePath(1, 5, TopRight)
        board.addBridgePath(2, 5)
        board.addLinearPath(3, 5, Horizontal)
        board.addLinearPath(4, 5, Horizontal, Star, Green)
        board.addLinearPath(5, 5, Horizontal, Star, Green)
        board.addCurvePath(6, 5, BottomLeft)

        board.addCurvePath(0, 6, BottomRight)
        board.addBridgePath(1, 6)
        // This is one of four Rotatable double curves, together with (3,8), (4,8) and (5,8).
        // autoplay names the last three but not this one.
        board.addDoubleCourve(2, 6, Rotatable)
        board.addCurvePath(3, 6, TopLeft)
        board.addCurvePath(4, 6, TopRight, Star)
        board.addCurvePath(5, 6, TopLeft, Star)

        board.addLinearPath(1, 7, Vertical, Star, Red)
        board.addLinearPath(2, 7, Vertical)
        board.addBrush(3, 7, Vertical, Red)
        board.addLinearPath(4, 7, Vertical, Star, Blue)
        board.addLinearPath(5, 7, Vertical, Star, Blue)

        board.addLinearPath(1, 8, Vertical, Star, Red)
        board.addCurvePath(2, 8, BottomRight)
        board.addDoubleCourve(3, 8, Rotatable)
        board.addDoubleCourve(4, 8, Rotatable)
        board.addDoubleCourve(5, 8, Rotatable)
        board.addCurvePath(6, 8, TopLeft)

        board.addTarget(1, 9, BottomRight)
        board.addLinearPath(3, 9, Vertical)
        board.addLinearPath(4, 9, Vertical, Star)
        board.addLinearPath(5, 9, Vertical, Star)
        board.addLinearPath(6, 9, Vertical)

        board.addCurvePath(3, 10, BottomRight, Star, Blue)
        board.addCurvePath(4, 10, BottomLeft, Star, Blue)
        board.addCurvePath(5, 10, BottomRight)
        board.addCurvePath(6, 10, BottomLeft, Star)
    }

    /**
     * Appends nine MoveAction entries between the leading SleepAction(1000f) and the trailing
     * PlayAction and ForwardAction. The list is not cleared first.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        // (1,4), left empty by build, is the second pair here and the first pair of the eighth
        // move. None of the six moves in between names it.
        actions.add(MoveAction(0, 3, 1, 4))

        actions.add(MoveAction(4, 8, 0, 3))
        actions.add(MoveAction(5, 8, 2, 5))
        actions.add(MoveAction(4, 2, 5, 8))

        // (5,2) has no piece in build, yet it is the first pair here. Its second pair, (4,8), was
        // the first pair of the second move.
        actions.add(MoveAction(5, 2, 4, 8))
        actions.add(MoveAction(3, 7, 4, 2))

        actions.add(MoveAction(3, 8, 1, 7))
        actions.add(MoveAction(1, 4, 3, 7))
        // (0,7) is also empty in build. Its second pair, (3,8), is the first pair of the seventh
        // move just above.
        actions.add(MoveAction(0, 7, 3, 8))

        actions.add(PlayAction())
        actions.add(ForwardAction())
    }
}
