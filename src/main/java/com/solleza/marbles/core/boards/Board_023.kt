/*
 * Describes one board layout and its scripted solution. build adds pieces to the Board it is
 * given, autoplay appends a fixed script to the list it is given, and the two getters return
 * constants. Nothing is stored on the instance, so every call gives the same result. autoplay only
 * appends, so it keeps what the list already holds, and calling it twice queues the script twice.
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
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_023 : BoardBuilder(0.2f) {
    /**
     * Returned as is. build never reads it, so editing the layout below leaves this string
     * unchanged.
     */
    override fun getInitialState(): String = "0400020200010203040104020102040402020104040200030003010301030006020301060403000504040001000501050006040300070107"
    override fun getInitialBallCount(): Int = 6

    /**
     * Calls are grouped by the second argument, which runs 0 to 7, while the first runs 0 to 4.
     * Cells never named, such as (3, 0), (1, 4), (1, 5) and (1, 6), get no piece from this method.
     */
    override fun build(board: Board) {
        board.addCurvePath(0, 0, TopRight, Star)
        board.addCurvePath(1, 0, TopLeft, Star)
        board.addTarget(2, 0, Top)
        board.addSource(4, 0, Green, Top)

        board.addDuplicator(0, 1, Vertical, Ball, Ball)
        board.addLinearPath(1, 1, Vertical)
        board.addMerge(2, 1, Right, Revert)
        board.addCurvePath(3, 1, TopLeft)
        board.addLinearPath(4, 1, Star, Green)

        board.addLinearPath(0, 2, Vertical, Star, Red)
        board.addLinearPath(1, 2, Star, Red)
        board.addRotator(2, 2, Bottom, Top)
        board.addLinearPath(3, 2, Star, Red)
        board.addLinearPath(4, 2, Vertical, Star, Green)

        board.addLinearPath(0, 3, Vertical, Star, Red)
        board.addCurvePath(1, 3, BottomRight, Star, Red)
        board.addBridgePath(2, 3)
        board.addCurvePath(3, 3, BottomLeft, Star, Red)
        board.addLinearPath(4, 3, Vertical, Star, Green)

        board.addLinearPath(0, 4, Vertical, Star, Red)
        board.addRotator(2, 4, Bottom, Top)
        board.addLinearPath(4, 4, Star, Green, Star, Green)

        board.addLinearPath(0, 5, Vertical, Star)
        board.addMerge(2, 5, Right)
        board.addDuplicator(3, 5, Horizontal, Ball, Ball)
        board.addCurvePath(4, 5, BottomLeft, Star, Green)

        board.addLinearPath(0, 6, Star)
        board.addLinearPath(2, 6, Star)

        board.addSource(0, 7, Red, Bottom)
        board.addTarget(2, 7, Bottom)
        board.addControlButton(3, 7)
        board.addStarCounter(4, 7)
    }

    override fun autoplay(actions: MutableList<Action>) {
        // Queued ahead of every move, since the list keeps actions in the order they are added.
        actions.add(SleepAction(1000f))

        // In the first six moves, each move's last pair equals the previous move's first pair. For
        // example, (1, 4, 2, 2) ends at (2, 2), where (2, 2, 4, 1) starts.
        actions.add(MoveAction(2, 2, 4, 1))
        actions.add(MoveAction(1, 4, 2, 2))
        actions.add(MoveAction(2, 3, 1, 4))
        actions.add(MoveAction(1, 6, 2, 3))
        actions.add(MoveAction(1, 3, 1, 6))
        actions.add(MoveAction(0, 6, 1, 3))
        // The chain breaks here. The next move, (0, 1, 4, 4), then ends at (4, 4), where this one
        // starts.
        actions.add(MoveAction(4, 4, 1, 2))
        actions.add(MoveAction(0, 1, 4, 4))
        actions.add(MoveAction(1, 6, 0, 6))
        // build gives (1, 7) no piece, while (0, 7) holds the red source.
        actions.add(MoveAction(1, 7, 0, 7))

        // (4, 1) appears in four of the nine moves in this group: twice as a first pair and twice
        // as a last pair.
        actions.add(MoveAction(1, 4, 0, 1))
        actions.add(MoveAction(4, 1, 4, 0))
        actions.add(MoveAction(1, 5, 4, 1))
        actions.add(MoveAction(4, 3, 1, 4))
        actions.add(MoveAction(0, 3, 4, 3))
        actions.add(MoveAction(4, 1, 1, 5))
        actions.add(MoveAction(0, 5, 4, 1))
        actions.add(MoveAction(1, 4, 0, 5))
        actions.add(MoveAction(1, 5, 0, 3))

        // Appended after all moves, so the script ends with PlayAction followed by ForwardAction.
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }
}
