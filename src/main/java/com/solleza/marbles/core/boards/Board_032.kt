/*
 * Sets up a two-ball puzzle with a red source at (2, 0) and a green one at (1, 1), both facing
 * Top, and one target at (3, 5) facing Left. autoplay queues six moves in two closed loops of
 * three, followed by play and forward. build places the only bridge path in these four boards,
 * plus two merges, only one of which gets Revert.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

/**
 * Same 0.2f constructor value as the other boards.
 */
class Board_032: BoardBuilder(0.2f) {

    override fun getInitialBallCount() = 2

    /**
     * Eight four-digit literals joined into one constant string.
     */
    override fun getInitialState(): String = "0200" +
            "0101" +
            "0101" +
            "0200" +
            "0103" +
            "0203" +
            "0203" +
            "0103"

    override fun autoplay(actions: MutableList<Action>)
    {
        actions.add(SleepAction(1000.0f))
        // The first three moves loop over (2, 3), (3, 2) and (1, 3); for example, (3, 2) ends the
        // first move and starts the third.
        actions.add(MoveAction(2, 3, 3, 2))
        actions.add(MoveAction(1, 3, 2, 3))
        actions.add(MoveAction(3, 2, 1, 3))
        // The next three moves loop the same way over (1, 1), (1, 0) and (2, 0).
        actions.add(MoveAction(1, 1, 1, 0))
        actions.add(MoveAction(2, 0, 1, 1))
        actions.add(MoveAction(1, 0, 2, 0))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Row 0 holds only (2, 0), column 0 starts at y 2, and column 4 has pieces only at y 3, 4 and
     * 7.
     */
    override fun build(board: Board)
    {
        board.addSource(x = 2, y = 0, Red, Top)
        board.addSource(x = 1, y = 1, Green, Top)
        board.addLinearPath(x = 2, y = 1, Vertical, Star, Red)

        board.addCurvePath(x = 0, y = 2, TopRight, Star, Red)
        // This cross path and the curves at (2, 2), (1, 3), (2, 4) and (1, 6) get no Star, unlike
        // the other paths here.
        board.addCrossPath(x = 1, y = 2)
        board.addCurvePath(x = 2, y = 2, BottomLeft)

        board.addLinearPath(x = 0, y = 3, Vertical, Star)
        // This is the only Rotatable piece on this board, and it is already marked Rotated.
        board.addCurvePath(x = 1, y = 3, TopRight, Rotatable, Rotated)
        board.addMerge(x = 2, y = 3, Top, Revert)
        board.addLinearPath(x = 3, y = 3, Horizontal, Star, Green)
        board.addCurvePath(x = 4, y = 3, TopLeft, Star, Green)

        board.addCurvePath(x = 0, y = 4, BottomRight, Star, Red)
        // This merge faces Left without Revert, unlike the Top-facing one at (2, 3).
        board.addMerge(x = 1, y = 4, Left)
        board.addCurvePath(x = 2, y = 4, BottomRight)
        board.addLinearPath(x = 3, y = 4, Horizontal, Star)
        board.addCurvePath(x = 4, y = 4, BottomLeft, Star, Green)

        board.addCurvePath(x = 0, y = 5, TopRight, Star, Red)
        // The bridge path sits between the red curve at (0, 5) and the green path at (2, 5).
        board.addBridgePath(x = 1, y = 5)
        board.addLinearPath(x = 2, y = 5, Horizontal, Star, Green)
        // The target at (3, 5) faces Left; the green path at (2, 5) is its neighbour at the next
        // lower x.
        board.addTarget(x = 3, y = 5, Left)

        board.addCurvePath(x = 0, y = 6, BottomRight, Star, Red)
        board.addCurvePath(x = 1, y = 6, BottomLeft)

        board.addStarCounter(x = 3, y = 7)
        board.addControlButton(x = 4, y = 7)
    }
}
