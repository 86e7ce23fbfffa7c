/*
 * Sets up a two-ball puzzle with two sources, green at (4, 2) and blue at (4, 4), and one target
 * at (4, 5), through the same four BoardBuilder hooks as the neighbouring boards. Its autoplay
 * queues seven moves in two groups, each group chaining from one pair to the next. build adds the
 * Square switch to a fixed linear path and to a curve blocker, the only places Square appears.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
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
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

/**
 * Same 0.2f constructor value as the other boards.
 */
class Board_031: BoardBuilder(0.2f) {

    override fun getInitialBallCount() = 2

    /**
     * Ten four-digit literals joined into one constant string.
     */
    override fun getInitialState(): String = "0202" +
            "0205" +
            "0404" +
            "0405" +
            "0105" +
            "0102" +
            "0205" +
            "0202" +
            "0405" +
            "0404"

    override fun autoplay(actions: MutableList<Action>)
    {
        actions.add(SleepAction(1000.0f))
        // The first four moves chain backwards through (1, 2), (2, 5) and (2, 2), and the fourth
        // move starts from (1, 2) again, the same pair as the first.
        actions.add(MoveAction(1, 2, 1, 5))
        actions.add(MoveAction(2, 5, 1, 2))
        actions.add(MoveAction(2, 2, 2, 5))
        actions.add(MoveAction(1, 2, 2, 2))
        // The last three moves form a closed loop over (4, 4), (4, 5) and (3, 6), where each pair
        // is started by one move and ended by another.
        actions.add(MoveAction(4, 4, 3, 6))
        actions.add(MoveAction(4, 5, 4, 4))
        actions.add(MoveAction(3, 6, 4, 5))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Only row 5 fills all five columns; rows 0 and 4 start at x 1 and x 2.
     */
    override fun build(board: Board)
    {
        board.addCurvePath(x = 1, y = 0, TopRight, Star, Blue)
        board.addLinearPath(x = 2, y = 0, Horizontal, Star)
        board.addCurvePath(x = 3, y = 0, TopLeft, Star, Blue)

        board.addCurvePath(x = 0, y = 1, TopRight, Star, Green)
        board.addMerge(x = 1, y = 1, Bottom, Revert)
        board.addCurvePath(x = 2, y = 1, TopLeft, Star)
        board.addLinearPath(x = 3, y = 1, Vertical, Star)

        // Fixed marks three pieces here: (0, 2), (3, 3) and (2, 4).
        board.addLinearPath(x = 0, y = 2, Vertical, Star, Green, Fixed)
        // The rotator takes three directions (Bottom, Top and Right) and is the only rotator in
        // these four boards.
        board.addRotator(x = 2, y = 2, Bottom, Top, Right)
        board.addCrossPath(x = 3, y = 2, Star)
        board.addSource(x = 4, y = 2, Left, Green)

        board.addCurvePath(x = 0, y = 3, BottomRight, Star)
        board.addLinearPath(x = 1, y = 3, Horizontal, Star, Green)
        board.addMerge(x = 2, y = 3, Left)
        board.addLinearPath(x = 3, y = 3, Vertical, Square, Fixed)

        // This linear path gets both Left and Vertical, alongside Fixed and Star.
        board.addLinearPath(x = 2, y = 4, Left, Vertical, Fixed, Star)
        board.addCurvePath(x = 3, y = 4, BottomRight, Star)
        board.addSource(x = 4, y = 4, Blue, Left)

        board.addCurveBlocker(x = 0, y = 5, TopRight, Square)
        board.addLinearPath(x = 1, y = 5, Horizontal, Star, Blue)
        board.addCrossPath(x = 2, y = 5, Star, Green)
        board.addLinearPath(x = 3, y = 5, Horizontal, Star, Blue)
        // The target shares column 4 with both sources and faces Left.
        board.addTarget(x = 4, y = 5, Left)

        board.addCurvePath(x = 0, y = 6, BottomRight, Star)
        board.addLinearPath(x = 1, y = 6, Horizontal, Star, Blue)
        board.addCurvePath(x = 2, y = 6, BottomLeft, Star)

        board.addStarCounter(x = 3, y = 7)
        board.addControlButton(x = 4, y = 7)
    }
}
