/*
 * Declares a board whose build mixes color filters, brushes, three Type3 beams and a duplicator.
 * Its autoplay appends ten moves between a SleepAction(1000f) and a closing PlayAction and
 * ForwardAction. The starting state and ball count are constants, and build and autoplay share no
 * fields. Several moves name cells that build leaves empty, and the script passes through them in
 * a set order.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.props.Type3
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_035 : BoardBuilder(0.2f) {

    /**
     * Returned unchanged on every call; it is 64 characters long.
     */
    override fun getInitialState(): String = "0201040502020205040203070203040704040201020504060405040403070402"

    override fun getInitialBallCount(): Int = 4

    /**
     * Beam attributes come in different orders: Left then Type3 at (4,2), but Type3 then Left at
     * (4,4) and (4,5). The brush at (3,3) puts Blue before Vertical. Cells (4,3), (4,6) and (4,7)
     * get no piece.
     */
    override fun build(board: Board) {
        board.addCurvePath(1, 0, TopRight, Star)
        board.addLinearPath(2, 0, Horizontal, Star)
        board.addCurvePath(3, 0, TopLeft, Star)
        board.addStarCounter(4, 0)

        board.addCurvePath(0, 1, TopRight, Star, Blue)
        board.addCurvePath(1, 1, BottomRight, Rotatable)
        board.addCurvePath(2, 1, TopLeft, Star, Red)
        board.addLinearPath(3, 1, Vertical, Star, Red)
        board.addControlButton(4, 1)

        board.addColorFilter(0, 2, Blue, Vertical)
        board.addColorFilter(2, 2, Red, Vertical)
        board.addMerge(3, 2, Right)
        board.addBeam(4, 2, Left, Type3)

        board.addCurvePath(0, 3, BottomRight)
        board.addCurvePath(1, 3, TopLeft, Rotatable, Rotated)
        board.addCurvePath(2, 3, BottomLeft)
        board.addBrush(3, 3, Blue, Vertical)

        board.addLinearPath(1, 4, Vertical, Star, Blue)
        board.addCurvePath(2, 4, TopRight, Star, Red)
        board.addBridgePath(3, 4)
        // Two Ball arguments are passed here; this is the only beam on this board given any.
        board.addBeam(4, 4, Type3, Left, Ball, Ball)

        board.addTarget(1, 5, Bottom)
        board.addDuplicator(2, 5, Vertical, Ball)
        board.addCurvePath(3, 5, BottomRight)
        board.addBeam(4, 5, Type3, Left)

        board.addLinearPath(2, 6, Vertical, Star, Red)

        board.addCurvePath(2, 7, BottomRight)
        board.addSource(3, 7, Red, Left)
    }

    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(2, 5, 2, 2))

        // (4,7) here and (4,6) in the next action are cells build leaves empty, used as first
        // pairs. Their second pairs, (2,3) and (2,5), are cells build fills, and (2,5) was the
        // first pair of the opening move.
        actions.add(MoveAction(4, 7, 2, 3))
        actions.add(MoveAction(4, 6, 2, 5))
        actions.add(MoveAction(2, 1, 4, 3))

        actions.add(MoveAction(4, 5, 2, 1))

        // Each of these two actions takes as its second pair the first pair of the action before
        // it, (4,5) and then (4,4), so their order sets how the pairs chain.
        actions.add(MoveAction(4, 4, 4, 5))
        actions.add(MoveAction(4, 3, 4, 4))

        // (4,3), empty in build, is named four times: as the second pair here and in the fourth
        // action, and as the first pair in the seventh action and the last one.
        actions.add(MoveAction(3, 7, 4, 3))

        actions.add(MoveAction(4, 2, 3, 7))

        actions.add(MoveAction(4, 3, 4, 2))

        actions.add(PlayAction())
        actions.add(ForwardAction())
    }
}
