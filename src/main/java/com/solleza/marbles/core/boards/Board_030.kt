/*
 * Sets up a four-ball puzzle with a duplicator at (2, 0), using the same four BoardBuilder hooks
 * as the neighbouring boards: a fixed ball count, a concatenated state string, a scripted solution
 * and a build method that fills a five-wide grid. Most of the thirteen scripted moves end on a
 * pair that an earlier move started from, so their order in the list is significant. build touches
 * only its Board argument and the class holds no fields. Calling build again therefore just
 * repeats the same placement calls.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Green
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
 * Uses the same 0.2f constructor value as the other three boards.
 */
class Board_030: BoardBuilder(0.2f) {

    /**
     * Four is the largest starting count among these four boards.
     */
    override fun getInitialBallCount() = 4

    /**
     * Twenty-four four-digit literals are joined into one constant string. Edits must keep their
     * order and every digit.
     */
    override fun getInitialState(): String = "0000" +
            "0302" +
            "0200" +
            "0102" +
            "0102" +
            "0205" +
            "0202" +
            "0405" +
            "0302" +
            "0404" +
            "0402" +
            "0304" +
            "0303" +
            "0106" +
            "0403" +
            "0202" +
            "0304" +
            "0002" +
            "0404" +
            "0403" +
            "0205" +
            "0303" +
            "0405" +
            "0402"

    override fun autoplay(actions: MutableList<Action>)
    {
        actions.add(SleepAction(1000.0f))
        // The next move ends on (1, 2), the pair this one starts from. MoveAction(3, 2, 0, 0), two
        // lines down, opens a separate chain that MoveAction(4, 4, 3, 2) continues.
        actions.add(MoveAction(1, 2, 2, 0))
        actions.add(MoveAction(2, 5, 1, 2))
        actions.add(MoveAction(3, 2, 0, 0))
        actions.add(MoveAction(4, 4, 3, 2))
        // Ends on (2, 5), the first pair of the second move, so it refers back to a move queued
        // earlier.
        actions.add(MoveAction(3, 3, 2, 5))
        actions.add(MoveAction(4, 3, 4, 4))
        actions.add(MoveAction(2, 1, 4, 3))
        // Ends on the first pair of MoveAction(3, 3, 2, 5). Every move from here to the end closes
        // on a pair opened by an earlier move, mostly the one directly before it.
        actions.add(MoveAction(0, 2, 3, 3))
        actions.add(MoveAction(2, 2, 2, 1))
        actions.add(MoveAction(4, 5, 2, 2))
        actions.add(MoveAction(4, 2, 4, 5))
        actions.add(MoveAction(3, 4, 4, 2))
        actions.add(MoveAction(1, 6, 3, 4))
        // Play and forward come last, after all thirteen moves.
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Fills rows 0, 1, 3, 4 and 5 completely, while row 2 leaves (0, 2) without a piece and row 6
     * starts at x 2.
     */
    override fun build(board: Board)
    {
        board.addCurvePath(x = 0, y = 0, TopRight, Star, Green)
        board.addMerge(x = 1, y = 0, Top)
        // The duplicator is built from three Ball arguments plus a direction, and Ball appears
        // nowhere else on this board.
        board.addDuplicator(x = 2, y = 0, Ball, Ball, Ball, Horizontal)
        // Only this merge gets Revert; the merge at (1, 0) faces Top without it.
        board.addMerge(x = 3, y = 0, Top, Revert)
        board.addCurvePath(x = 4, y = 0, TopLeft, Star, Green)

        board.addCurvePath(x = 0, y = 1, BottomRight, Star, Green)
        // This is the only cross path on this board.
        board.addCrossPath(x = 1, y = 1, Star, Green)
        board.addCurvePath(x = 2, y = 1, TopLeft, Star, Red)
        // This brush takes Red before Vertical, the reverse argument order of the brushes in
        // Board_029.
        board.addBrush(x = 3, y = 1, Red, Vertical)
        board.addLinearPath(x = 4, y = 1, Vertical, Star, Green)

        board.addSource(x = 1, y = 2, Green, Bottom)
        board.addLinearPath(x = 2, y = 2, Vertical, Star, Green)
        board.addCurvePath(x = 3, y = 2, BottomRight, Star, Green)
        board.addCurvePath(x = 4, y = 2, BottomLeft, Star, Green)

        board.addCurvePath(x = 0, y = 3, TopRight, Star, Red)
        board.addLinearPath(x = 1, y = 3, Horizontal, Star, Red)
        // Column 2 holds addDoubleCourve at y 3, 4 and 5, and only the middle one lacks Rotatable.
        board.addDoubleCourve(x = 2, y = 3, Rotatable)
        board.addLinearPath(x = 3, y = 3, Horizontal, Star, Green)
        board.addCurvePath(x = 4, y = 3, TopLeft, Star, Red)

        board.addCurvePath(x = 0, y = 4, BottomRight, Star, Red)
        board.addLinearPath(x = 1, y = 4, Horizontal, Star, Green)
        board.addDoubleCourve(x = 2, y = 4)
        board.addLinearPath(x = 3, y = 4, Horizontal, Star, Green)
        board.addCurvePath(x = 4, y = 4, BottomLeft, Star)

        // The single target faces Right from (0, 5), next to the Horizontal path at (1, 5).
        board.addTarget(x = 0, y = 5, Right)
        board.addLinearPath(x = 1, y = 5, Horizontal, Star)
        board.addDoubleCourve(x = 2, y = 5, Rotatable)
        board.addLinearPath(x = 3, y = 5, Horizontal, Star, Green)
        board.addCurvePath(x = 4, y = 5, TopLeft, Star)

        board.addCurvePath(x = 2, y = 6, BottomRight, Star)
        board.addLinearPath(x = 3, y = 6, Horizontal, Star, Green)
        board.addCurvePath(x = 4, y = 6, BottomLeft, Star, Green)

        board.addStarCounter(x = 3, y = 7)
        board.addControlButton(x = 4, y = 7)
    }
}
