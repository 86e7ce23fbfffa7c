/*
 * Sets up a puzzle layout that starts with 2 balls: an initial state string, a nine-move autoplay
 * script and a build method. build adds a MixedLines3 group before any single item, then places
 * items one add call at a time, with sources at 0,3 and 0,4 and a target at 3,0.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction
import com.solleza.marbles.core.items.groups.MixedLines3

/**
 * This class passes the same 0.2f value to BoardBuilder as the other boards.
 */
class Board_012 : BoardBuilder(0.2f) {
    /**
     * Joins 32 two-character pieces into a 64-character string.
     */
    override fun getInitialState(): String = "" + "00" + "00" + "03" + "02" + "03" + "00" + "02" + "02" + "02" + "02" + "02" + "05" + "03" + "02" + "03" + "05" + "00" + "03" + "00" + "04" + "00" + "04" + "00" + "03" + "02" + "05" + "01" + "05" + "03" + "05" + "04" + "04"

    override fun getInitialBallCount(): Int = 2

    override fun autoplay(actions: MutableList<Action>) {
        // Waits 1000f before the first move.
        actions += SleepAction(1000f)
        // The second to fourth moves name only 0,3, 0,4 and 1,6, and each of these pairs is a
        // first pair once and a last pair once. build places no item at 1,6.
        actions += MoveAction(2, 2, 3, 0)
        actions += MoveAction(0, 3, 1, 6)
        actions += MoveAction(0, 4, 0, 3)
        actions += MoveAction(1, 6, 0, 4)
        // Each of moves five to nine ends on a pair that another move names as a first pair: 2,2
        // comes from the first move, 3,2 from the sixth, 2,5 from the seventh and 3,5 from the
        // fifth. The relative order of these calls therefore matters.
        actions += MoveAction(3, 5, 2, 2)
        actions += MoveAction(3, 2, 0, 0)
        actions += MoveAction(2, 5, 3, 2)
        actions += MoveAction(1, 5, 2, 5)
        actions += MoveAction(4, 4, 3, 5)
        actions += PlayAction()
        actions += ForwardAction()
    }

    override fun build(board: Board) {
        // The group is anchored at 2,3 and gets this board. No later call here places anything at
        // 2,3, 3,3, 2,4, 3,4 or 4,4.
        board.addGroup(MixedLines3(2, 3, board))

        board.addCurvePath(0, 0, TopRight, Star, Green)
        board.addLinearPath(1, 0, Horizontal, Star, Green)
        board.addCurvePath(2, 0, TopLeft, Star, Red)
        board.addTarget(3, 0, Top)

        board.addLinearPath(0, 1, Vertical, Star)
        board.addLinearPath(2, 1, Vertical, Star)
        board.addLinearPath(3, 1, Vertical, Star)

        board.addCurvePath(0, 2, BottomRight, Star, Red)
        board.addLinearPath(1, 2, Horizontal)
        board.addBridgePath(2, 2)
        board.addCrossPath(3, 2)
        board.addCurvePath(4, 2, TopLeft, Star, Green)

        // This source lists its direction before its color, the reverse of the source at 0,4.
        board.addSource(0, 3, Right, Green)
        board.addLinearPath(1, 3, Horizontal)
        board.addCurvePath(4, 3, BottomLeft, Star, Red)

        board.addSource(0, 4, Red, Right)
        // The filter carries Red, the same color as the source beside it at 0,4.
        board.addColorFilter(1, 4, Horizontal, Red)

        board.addLinearPath(2, 5, Vertical, Star, Red)
        board.addLinearPath(3, 5, Vertical, Star, Red)

        board.addCurvePath(2, 6, BottomRight)
        board.addCurvePath(3, 6, BottomLeft)

        // The control button and star counter take 0,6 and 0,7, which the rows above leave empty.
        board.addControlButton(0, 6)
        board.addStarCounter(0, 7)
    }
}
