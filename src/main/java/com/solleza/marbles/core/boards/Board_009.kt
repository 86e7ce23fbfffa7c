/*
 * Defines a level that adds curve blockers tagged with a switch value to the usual paths, sources
 * and target. Like the other boards, it returns an unchanged initial-state string and a ball count
 * of 2. It also supplies a six-move autoplay script and a build step that fills the Board passed
 * in. No state is kept between calls.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_009 : BoardBuilder(0.2f) {
    override fun getInitialState()
        = "00040404020401070404000401070204"

    /**
     * Returns 2, and build adds a Blue source at (0, 3) and a Red one at (0, 7).
     */
    override fun getInitialBallCount() = 2

    /**
     * In the first three moves, the pairs (2, 4), (2, 6) and (1, 7) each appear once as a first
     * pair and once as a last pair. The last three moves do the same with (0, 4), (2, 6) and (4,
     * 4).
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(2, 4, 2, 6))
        actions.add(MoveAction(1, 7, 2, 4))
        actions.add(MoveAction(2, 6, 1, 7))
        actions.add(MoveAction(0, 4, 2, 6))
        actions.add(MoveAction(4, 4, 0, 4))
        actions.add(MoveAction(2, 6, 4, 4))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Attribute order varies: Star, Red, Fixed here versus Fixed, Star, Red in Board_007, so the
     * add methods accept at least these orderings. The control button and star counter sit inside
     * the grid at (1, 3) and (1, 4).
     */
    override fun build(board: Board) {
        board.addTarget(2, 0, Top)
        board.addCurvePath(0, 1, TopRight, Star)
        board.addLinearPath(1, 1, Horizontal, Star, Red, Fixed)
        board.addCurvePath(2, 1, BottomRight, Rotatable, Rotated)
        board.addLinearPath(3, 1, Horizontal, Star, Blue, Fixed)
        board.addCurvePath(4, 1, TopLeft, Star)
        // The Square switch value goes to both curve blockers, here and at (4, 2), and to the
        // linear path at (4, 4). Changing one changes which tiles share it.
        board.addCurveBlocker(0, 2, BottomRight, Square)
        board.addLinearPath(1, 2, Horizontal, Star)
        board.addCurvePath(2, 2, TopLeft, Rotatable)
        board.addLinearPath(3, 2, Horizontal, Star)
        board.addCurveBlocker(4, 2, BottomLeft, Square)
        board.addSource(0, 3, Top, Blue)
        board.addControlButton(1, 3)
        board.addLinearPath(2, 3, Vertical, Star)
        // Some non-Fixed tiles also carry a color: Red here and at (4, 5) and (3, 7), Blue at (4,
        // 3), (2, 4) and (1, 5).
        board.addCurvePath(3, 3, TopRight, Star, Red)
        board.addCurvePath(4, 3, TopLeft, Star, Blue)
        board.addLinearPath(0, 4, Vertical)
        board.addStarCounter(1, 4)
        board.addCurvePath(2, 4, BottomRight, Star, Blue)
        board.addCurvePath(3, 4, BottomLeft, Star)
        board.addLinearPath(4, 4, Vertical, Square)
        board.addLinearPath(0, 5, Vertical, Star)
        board.addCurvePath(1, 5, TopRight, Star, Blue)
        board.addLinearPath(2, 5, Horizontal, Star)
        board.addCurvePath(3, 5, TopLeft)
        board.addLinearPath(4, 5, Vertical, Star, Red)
        // Five tiles are Rotatable: this one, (1, 6), (3, 6), (2, 1) and (2, 2). Only (2, 1) and
        // (1, 6) start Rotated.
        board.addCurvePath(0, 6, TopRight, Rotatable)
        board.addCurvePath(1, 6, BottomLeft, Rotatable, Rotated)
        board.addCurvePath(3, 6, TopRight, Rotatable)
        board.addCurvePath(4, 6, BottomLeft)
        board.addSource(0, 7, Red, Bottom)
        board.addCurvePath(1, 7, BottomRight)
        board.addLinearPath(2, 7, Horizontal, Star)
        board.addCurvePath(3, 7, BottomLeft, Star, Red)
    }
}
