/*
 * Lays out a level that adds a color filter and a merge to the path tiles. It returns an unchanged
 * initial-state string and a ball count of 2, and supplies a four-move autoplay script and a build
 * step that fills the Board passed in. Nothing is stored between calls, so every call yields the
 * same literal content.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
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
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_010 : BoardBuilder(0.2f) {
    override fun getInitialState()
        = "00010402030103000402040000030202"

    /**
     * Returns 2, and build adds a Red source at (0, 7) and a Blue one at (2, 7), both given
     * Bottom.
     */
    override fun getInitialBallCount() = 2

    /**
     * This is the shortest script here: the sleep, four moves, then PlayAction and ForwardAction.
     * The pair (4, 2) is first in the second move and last in the fourth.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(2, 2, 0, 3))
        actions.add(MoveAction(4, 2, 0, 1))
        actions.add(MoveAction(3, 0, 3, 1))
        actions.add(MoveAction(4, 0, 4, 2))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    override fun build(board: Board) {
        board.addCurvePath(1, 0, TopRight)
        board.addTarget(2, 0, Left)
        board.addCurvePath(0, 1, TopRight, Star, Red)
        // This bridge takes Rotated without Rotatable, while the bridges in Board_007 and
        // Board_008 take no attributes.
        board.addBridgePath(1, 1, Rotated)
        board.addLinearPath(2, 1, Horizontal)
        board.addCurvePath(3, 1, TopLeft, Rotatable, Rotated)
        board.addCurvePath(4, 1, TopLeft, Star, Blue)
        board.addLinearPath(0, 2, Vertical, Star, Red)
        board.addLinearPath(1, 2, Vertical, Star)
        board.addLinearPath(3, 2, Vertical, Star)
        board.addLinearPath(4, 2, Vertical, Star, Blue)
        // The filter is given Red, the color of the source at (0, 7) and of the paths at (0, 1),
        // (0, 2) and (1, 6).
        board.addColorFilter(0, 3, Vertical, Red)
        board.addCurvePath(1, 3, BottomRight)
        board.addLinearPath(2, 3, Horizontal)
        // The Circle switch value is shared only by this curve blocker and the linear path at (4,
        // 3).
        board.addCurveBlocker(3, 3, BottomLeft, Circle)
        board.addLinearPath(4, 3, Vertical, Circle)
        board.addCurvePath(0, 4, BottomRight)
        board.addLinearPath(1, 4, Horizontal)
        board.addCurvePath(2, 4, TopLeft, Rotatable, Rotated)
        board.addLinearPath(3, 4, Horizontal)
        board.addCurvePath(4, 4, BottomLeft, Star)
        board.addStarCounter(0, 5)
        board.addControlButton(1, 5)
        board.addCurvePath(2, 5, BottomRight, Star)
        board.addLinearPath(3, 5, Horizontal, Star)
        board.addCurvePath(4, 5, TopLeft, Star)
        board.addCurvePath(0, 6, TopRight)
        board.addLinearPath(1, 6, Horizontal, Star, Red)
        // The merge, given Top, lies between the Red path at (1, 6) and the Blue path at (3, 6) in
        // its first coordinate.
        board.addMerge(2, 6, Top)
        board.addLinearPath(3, 6, Horizontal, Star, Blue)
        board.addCurvePath(4, 6, BottomLeft)
        board.addSource(0, 7, Bottom, Red)
        board.addSource(2, 7, Blue, Bottom)
    }
}
