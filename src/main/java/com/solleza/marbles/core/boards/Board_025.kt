/*
 * Declares one puzzle: build places the pieces on the supplied Board, autoplay appends a fixed
 * solving script to the supplied list, and the getters return constants. The instance holds no
 * state, so each method returns the same thing on every call. autoplay never clears the list, so
 * earlier entries stay ahead of the script.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.On
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_025 : BoardBuilder(0.2f) {
    /**
     * A constant string. build does not read it, so it stays the same when the layout below
     * changes.
     */
    override fun getInitialState(): String = "020001000300020001010301030101010102010601030007020303060303040604030206000500060006010301060303020604040306020304060005"
    override fun getInitialBallCount(): Int = 4

    /**
     * Cells (0, 0), (1, 0), (4, 0), (4, 4) and (0, 7) get no piece here. The Rotatable prop goes
     * on (1, 1), (1, 6) and (4, 6).
     */
    override fun build(board: Board) {
        board.addCurvePath(2, 0, TopRight, Star)
        board.addCurvePath(3, 0, TopLeft, Star, Red)

        board.addCurvePath(0, 1, TopRight, Star)
        board.addCurvePath(1, 1, TopLeft, Rotatable)
        board.addCrossPath(2, 1)
        board.addCrossPath(3, 1, Star)
        board.addCurvePath(4, 1, TopLeft, Star, Red)

        board.addLinearPath(0, 2, Vertical, Star, Red)
        board.addDuplicator(1, 2, Vertical, Ball, Ball, Ball)
        board.addCurvePath(2, 2, BottomRight, Star, Red)
        board.addCrossPath(3, 2, Star, Red)
        board.addCurvePath(4, 2, BottomLeft, Star)

        board.addLinearPath(0, 3, Star, Red)
        board.addSource(1, 3, Red, Bottom)
        board.addControlButton(2, 3)
        board.addLinearPath(3, 3, Vertical, Star)
        board.addStarCounter(4, 3)

        board.addMerge(0, 4, Right, Revert)
        board.addLinearPath(1, 4, Horizontal, Star, Blue)
        board.addBrush(2, 4, Blue, Horizontal)
        board.addCurvePath(3, 4, BottomLeft, Star, Red)

        board.addLinearPath(0, 5, Vertical, Star, Blue)
        board.addCurvePath(1, 5, TopRight, Star, Blue)
        // Shares the Square tag with the curve blockers at (4, 5) and (4, 7). Of the three, only
        // this piece also carries On.
        board.addLinearPath(2, 5, Horizontal, Square, On)
        board.addLinearPath(3, 5, Horizontal, Star)
        board.addCurveBlocker(4, 5, TopLeft, Square)

        board.addCurvePath(0, 6, BottomRight, Star, Blue)
        board.addCurvePath(1, 6, BottomLeft, Rotatable)
        board.addTarget(2, 6, Right)
        board.addLinearPath(3, 6, Horizontal, Star)
        board.addCurvePath(4, 6, BottomLeft, Rotatable)

        board.addCurvePath(1, 7, BottomRight, Star, Blue)
        board.addLinearPath(2, 7, Horizontal, Star)
        board.addLinearPath(3, 7, Horizontal, Star)
        board.addCurveBlocker(4, 7, BottomLeft, Square)
    }

    override fun autoplay(actions: MutableList<Action>) {
        // Queued before all moves, since the list keeps insertion order.
        actions.add(SleepAction(1000f))

        // The first four moves form a chain in which each ends at the pair where the one before it
        // starts. For example, (3, 3, 1, 6) ends at (1, 6), the start of (1, 6, 1, 2).
        actions.add(MoveAction(1, 6, 1, 2))
        actions.add(MoveAction(3, 3, 1, 6))
        actions.add(MoveAction(4, 6, 3, 3))
        actions.add(MoveAction(0, 5, 4, 6))
        actions.add(MoveAction(3, 6, 4, 3))
        // (0, 0), empty after build, is the last pair here and the first pair of (0, 0, 3, 3)
        // later on.
        actions.add(MoveAction(3, 3, 0, 0))
        actions.add(MoveAction(0, 6, 0, 5))
        actions.add(MoveAction(1, 3, 0, 6))
        actions.add(MoveAction(0, 7, 1, 3))
        // (4, 0), also empty after build, is the last pair here and the first pair of (4, 0, 1, 1)
        // two moves later.
        actions.add(MoveAction(3, 1, 4, 0))
        actions.add(MoveAction(1, 1, 3, 1))
        actions.add(MoveAction(4, 0, 1, 1))
        actions.add(MoveAction(2, 0, 3, 0))
        // (1, 0) and (4, 4), both empty after build, appear only as first pairs: here and in the
        // final move.
        actions.add(MoveAction(1, 0, 2, 0))
        actions.add(MoveAction(0, 0, 3, 3))
        actions.add(MoveAction(2, 6, 0, 7))
        actions.add(MoveAction(2, 3, 3, 6))
        actions.add(MoveAction(4, 4, 2, 6))

        // Appended last, so PlayAction and then ForwardAction follow every move.
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }
}
