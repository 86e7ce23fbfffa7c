/*
 * Defines a board of mostly vertical star paths, with field size 0.2 and four starting balls. Its
 * starting arrangement displaces six pieces in pairs. Its autoplay script runs two three-move
 * cycles through free fields, then a play and a forward step.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Blocker
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_002 : BoardBuilder(0.2f) {

    /**
     * Two three-step cycles, each swapping pieces through a free field, put four of the six
     * displaced pieces back; the run collects every star with (0,5) and (3,5) still swapped.
     */
    override fun autoplay(actions: MutableList<Action>) {

        // The first cycle parks the piece on (1,2) on the free field (2,2), moves the piece on
        // (3,3) into (1,2), then moves the parked piece on to (3,3). Each move finds its piece by
        // the field it stands on now, so this order matters.
        actions.add(SleepAction(1000f))

        actions.add(MoveAction(1, 2, 2, 2))
        actions.add(MoveAction(3, 3, 1, 2))
        actions.add(MoveAction(2, 2, 3, 3))

        // The second cycle does the same on the bottom row through the free field (0,7),
        // exchanging the pieces on (2,7) and (4,7).
        actions.add(MoveAction(2, 7, 0, 7))
        actions.add(MoveAction(4, 7, 2, 7))
        actions.add(MoveAction(0, 7, 4, 7))

        actions.add(PlayAction())
        actions.add(ForwardAction())

    }

    // 0x 0y Px Py

    override fun getInitialState(): String {
        // Six entries: solutions (1,2), (3,3), (0,5), (3,5), (4,7) and (2,7) start on (3,3),
        // (1,2), (3,5), (0,5), (2,7) and (4,7).
        return "010203030303010200050305030500050407020702070407"
    }

    override fun getInitialBallCount(): Int {
        return 4
    }

    /**
     * No call here places anything on (2,2) or (0,7), which leaves them free for the autoplay
     * cycles. Row 0 holds only the star counter and the control button.
     */
    override fun build(board: Board) {

        board.addCurvePath(0, 1, TopRight)
        board.addMerge(1, 1, Top)
        board.addTarget(2, 1, Horizontal)
        board.addMerge(3, 1, Top, Revert)
        board.addCurvePath(4, 1, TopLeft)

        board.addLinearPath(0, 2, Vertical, Star)
        board.addLinearPath(1, 2, Vertical, Blocker)
        board.addLinearPath(3, 2, Vertical, Star, Red)
        board.addLinearPath(4, 2, Vertical, Star)

        board.addLinearPath(0, 3, Vertical, Star, Fixed)
        board.addDuplicator(1, 3, Vertical, Ball, Ball, Ball)
        board.addSource(2, 3, Top)
        board.addLinearPath(3, 3, Vertical, Star)
        board.addLinearPath(4, 3, Vertical, Star, Red)

        board.addLinearPath(0, 4, Vertical, Star)
        board.addLinearPath(1, 4, Vertical, Star, Red)
        board.addLinearPath(2, 4, Vertical, Star, Fixed)
        board.addLinearPath(3, 4, Vertical, Star)
        board.addLinearPath(4, 4, Vertical, Star, Red)

        board.addLinearPath(0, 5, Vertical, Circle)
        board.addMerge(1, 5, Right)
        board.addCurvePath(2, 5, BottomLeft, Star, Red)
        board.addLinearPath(3, 5, Vertical, Star, Red)
        board.addLinearPath(4, 5, Vertical, Star, Fixed)

        board.addCurvePath(0, 6, BottomRight)
        board.addBridgePath(1, 6)
        board.addCurvePath(2, 6, TopLeft, Rotatable)
        board.addCurvePath(3, 6, BottomLeft, Rotatable)
        board.addLinearPath(4, 6, Vertical, Star, Red)

        board.addCurvePath(1, 7, BottomRight, Star)
        board.addCurveBlocker(4, 7, BottomLeft, Circle)
        board.addCurvePath(3, 7, BottomRight, Star, Red)
        board.addCurvePath(2, 7, BottomLeft, Star)
        board.addStarCounter(3, 0)
        board.addControlButton(4, 0)


    }

}
