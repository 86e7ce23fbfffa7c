/*
 * Describes one fixed puzzle level by overriding the BoardBuilder hooks. It supplies an
 * initial-state string, a starting ball count, a scripted autoplay list and a build step that
 * places elements on a Board. The class holds no fields, so each call produces the same content
 * from literal values.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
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

/**
 * The 0.2f argument goes straight to BoardBuilder and is not read anywhere else in this class.
 */
class Board_007 : BoardBuilder(0.2f) {
    /**
     * The string is returned verbatim and is not parsed or checked here, so a malformed value is
     * not caught in this class.
     */
    override fun getInitialState()
        = "020002040001010101010403030100010004000302040203040404050005000401050406040504040006020004060301020700060307030004070105"

    /**
     * Returns 2, and build adds exactly two sources: Red at (0, 6) and Blue at (2, 7).
     */
    override fun getInitialBallCount() = 2

    /**
     * Appends after any entries the list already holds, in call order. The script opens with
     * SleepAction(1000f), has fourteen moves and ends with PlayAction then ForwardAction, so
     * reordering the add calls reorders the script.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        // In every move the first and third numbers lie in 0–4 and the second and fourth in 0–7,
        // the ranges build uses. The next move's last pair (0, 4) repeats this move's first pair.
        actions.add(MoveAction(0, 4, 0, 5))
        actions.add(MoveAction(0, 3, 0, 4))
        actions.add(MoveAction(0, 6, 2, 7))
        actions.add(MoveAction(2, 0, 0, 6))
        actions.add(MoveAction(2, 4, 2, 0))
        actions.add(MoveAction(2, 3, 2, 4))
        actions.add(MoveAction(3, 0, 3, 7))
        actions.add(MoveAction(4, 6, 4, 7))
        actions.add(MoveAction(4, 5, 4, 6))
        actions.add(MoveAction(4, 4, 4, 5))
        actions.add(MoveAction(4, 3, 4, 4))
        actions.add(MoveAction(3, 1, 2, 3))
        actions.add(MoveAction(1, 1, 3, 1))
        actions.add(MoveAction(2, 3, 1, 1))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Each call uses a distinct coordinate pair, 33 in all. No call covers pairs such as (1, 0),
     * (0, 3) or (0, 7). Every Fixed linear path also carries a color.
     */
    override fun build(board: Board) {
        board.addControlButton(0, 0)
        board.addTarget(2, 0, Top)
        board.addStarCounter(4, 0)
        board.addCurvePath(0, 1, TopRight, Star)
        board.addCurvePath(1, 1, TopLeft, Star)
        board.addLinearPath(2, 1, Vertical, Star)
        board.addCurvePath(3, 1, TopRight, Star)
        board.addCurvePath(4, 1, TopLeft, Star)
        board.addCurvePath(0, 2, BottomRight, Star)
        board.addCrossPath(1, 2)
        // Only three tiles are Rotatable: this one, (2, 4) and (2, 6). The last two also start
        // Rotated.
        board.addCurvePath(2, 2, BottomRight, Rotatable)
        board.addBridgePath(3, 2)
        board.addCurvePath(4, 2, BottomLeft, Star)
        board.addLinearPath(1, 3, Vertical, Fixed, Star, Blue)
        board.addLinearPath(3, 3, Vertical, Fixed, Star, Red)
        board.addCurvePath(0, 4, TopRight, Star)
        board.addBridgePath(1, 4)
        board.addCurvePath(2, 4, TopLeft, Rotatable, Rotated)
        board.addCrossPath(3, 4)
        board.addCurvePath(4, 4, TopLeft, Star)
        board.addCurvePath(0, 5, BottomRight, Star)
        board.addCurvePath(1, 5, BottomLeft, Star)
        board.addLinearPath(2, 5, Vertical, Star)
        board.addCurvePath(3, 5, BottomRight, Star)
        board.addCurvePath(4, 5, BottomLeft, Star)
        board.addSource(0, 6, Right, Red)
        board.addLinearPath(1, 6, Horizontal, Fixed, Star, Red)
        board.addCurvePath(2, 6, BottomRight, Rotatable, Rotated)
        board.addLinearPath(3, 6, Horizontal, Fixed, Star, Blue)
        board.addCurvePath(4, 6, TopLeft)
        board.addSource(2, 7, Right, Blue)
        board.addLinearPath(3, 7, Horizontal, Star)
        board.addCurvePath(4, 7, BottomLeft, Star)
    }
}
