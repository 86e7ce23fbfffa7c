/*
 * Supplies a second level through the same BoardBuilder overrides: a verbatim initial-state
 * string, a ball count of 2, a twelve-move autoplay script, and a build step that fills the Board
 * passed in. The script is bracketed by a sleep at the start and a play-then-forward pair at the
 * end. No fields are held, so the layout comes entirely from the literal calls.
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
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_008 : BoardBuilder(0.2f) {
    override fun getInitialState()
        = "030001050400020503010200040104060102040404020405020304030005000201050402020502030405030104060102"

    /**
     * Returns 2, and build has two addSource calls: Blue at (4, 2) and Red at (0, 5).
     */
    override fun getInitialBallCount() = 2

    /**
     * Moves are appended in list order after the sleep. Several chain: in (4, 4, 1, 2) then (3, 1,
     * 4, 4), each later move's last pair repeats the first pair of the move before it.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(1, 5, 3, 0))
        actions.add(MoveAction(2, 5, 4, 0))
        actions.add(MoveAction(2, 3, 1, 5))
        actions.add(MoveAction(2, 0, 2, 5))
        actions.add(MoveAction(0, 2, 0, 5))
        actions.add(MoveAction(1, 2, 4, 1))
        actions.add(MoveAction(4, 4, 1, 2))
        actions.add(MoveAction(3, 1, 4, 4))
        actions.add(MoveAction(4, 2, 3, 1))
        actions.add(MoveAction(4, 5, 4, 2))
        actions.add(MoveAction(4, 4, 4, 5))
        actions.add(MoveAction(4, 3, 2, 3))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * The control button and star counter take second coordinate 7, at (0, 7) and (1, 7), rather
     * than 0 as in Board_007. The target at (0, 3) is given Right.
     */
    override fun build(board: Board) {
        board.addCurvePath(0, 0, TopRight, Star)
        board.addCurvePath(1, 0, TopLeft, Star)
        board.addCurvePath(3, 0, TopRight, Star)
        board.addCurvePath(4, 0, TopLeft, Star)
        board.addCurvePath(0, 1, BottomRight, Star)
        board.addBridgePath(1, 1)
        board.addLinearPath(2, 1, Horizontal, Fixed, Star, Red)
        board.addCrossPath(3, 1)
        board.addCurvePath(4, 1, BottomLeft, Star)
        board.addLinearPath(1, 2, Vertical, Star)
        board.addCurvePath(2, 2, TopRight)
        board.addBridgePath(3, 2)
        // Color comes before direction here but after it at (0, 5), so addSource accepts both
        // argument orders.
        board.addSource(4, 2, Blue, Left)
        board.addTarget(0, 3, Right)
        // This is the only Rotatable tile in the layout, and it starts Rotated.
        board.addCurvePath(1, 3, BottomLeft, Rotatable, Rotated)
        board.addLinearPath(2, 3, Vertical)
        board.addLinearPath(3, 3, Vertical)
        // Every Fixed linear path carries a color: Red at (2, 1) and (3, 4), Blue here and at (2,
        // 4).
        board.addLinearPath(1, 4, Vertical, Fixed, Star, Blue)
        board.addLinearPath(2, 4, Vertical, Fixed, Star, Blue)
        board.addLinearPath(3, 4, Vertical, Fixed, Star, Red)
        board.addSource(0, 5, Right, Red)
        board.addBridgePath(1, 5)
        board.addCrossPath(2, 5)
        board.addBridgePath(3, 5)
        board.addCurvePath(4, 5, TopLeft)
        board.addCurvePath(1, 6, BottomRight, Star)
        board.addCurvePath(2, 6, BottomLeft, Star)
        board.addCurvePath(3, 6, BottomRight, Star)
        board.addCurvePath(4, 6, BottomLeft, Star)
        board.addControlButton(0, 7)
        board.addStarCounter(1, 7)
    }
}
