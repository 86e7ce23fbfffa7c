/*
 * Defines a two-ball level on the same 0.2f-scale grid. It has a red source at (0, 1) and a blue
 * source at (0, 6), each facing Right. Its autoplay script makes eleven moves, then plays. build
 * lays out the tiles by column and row. The layout includes fixed paths, a bridge and a cross, a
 * red colour filter, an On switch and two circle blockers. Some rows have no heading comment, but
 * they still follow the same column-then-row order.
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
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.attributes.switches.On
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

/**
 * Level four uses the same 0.2f scale but starts with two balls, one for each source.
 */
class Board_004 : BoardBuilder(0.2f) {
    /**
     * Two balls, one for each of the two sources added in build.
     */
    override fun getInitialBallCount(): Int = 2

    override fun getInitialState(): String =
        "020200000303000302040403030502020006000201060306020602040306030300070006010704060207020603070004"

    /**
     * No MoveAction names any of the Fixed cells (2, 0), (2, 1), (1, 3) or (2, 3). That keeps the
     * script in line with the tiles marked Fixed in build.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(0, 6, 0, 7))
        actions.add(MoveAction(0, 2, 0, 6))
        actions.add(MoveAction(3, 6, 1, 6))
        actions.add(MoveAction(2, 6, 2, 7))
        actions.add(MoveAction(2, 4, 2, 6))
        actions.add(MoveAction(0, 4, 3, 7))
        actions.add(MoveAction(3, 3, 3, 6))
        actions.add(MoveAction(2, 2, 3, 5))
        actions.add(MoveAction(0, 3, 3, 3))
        actions.add(MoveAction(4, 3, 2, 4))
        actions.add(MoveAction(0, 0, 2, 2))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    override fun build(board: Board) {
        board.apply {

            // ROW 0

            addCurvePath(1, 0, TopRight, Star)
            // Fixed appears on four linear paths in this level, all in columns 1 and 2.
            addLinearPath(2, 0, Horizontal, Star, Fixed)
            addLinearPath(3, 0, Horizontal, Star)

            // A diag curve obstacle
            addCurveBlocker(4, 0, TopLeft, Circle)

            // ROW 1

            // There's a source of red , direction right
            addSource(0, 1, Red, Right)

            // The cross at (1, 1) sits directly between the red source at (0, 1) and the fixed
            // path at (2, 1).
            addCrossPath(1, 1)
            addLinearPath(2, 1, Horizontal, Star, Fixed)

            addCurvePath(3, 1, TopLeft, Star)

            addLinearPath(4, 1, Vertical, Star)

            // ROW 2

            addMerge(1, 2, Right, Revert)

            // This curve is Rotatable but carries no Star.
            addCurvePath(2, 2, TopLeft, Rotatable)
            // Bridges appear at (3, 2) and (2, 6), in the rows of the two merges.
            addBridgePath(3, 2)
            addCurvePath(4, 2, BottomLeft)

            // ROW 3

            addLinearPath(1, 3, Vertical, Star, Fixed)
            addLinearPath(2, 3, Vertical, Star, Fixed)

            // An On switch
            addLinearPath(3, 3, Vertical, Circle, On)

            // ROW 4

            addTarget(1, 4, Bottom)

            addLinearPath(2, 4, Vertical, Star)
            // The attributes here are passed as Star, Vertical, the reverse of the order used in
            // the neighbouring calls.
            addLinearPath(3, 4, Star, Vertical)

            addLinearPath(2, 5, Vertical, Star)

            // The red filter is at (3, 5), in column 3 below the On switch at (3, 3).
            addColorFilter(3, 5, Vertical, Red)

            // ROW 6

            addSource(0, 6, Blue, Right)
            addLinearPath(1, 6, Horizontal)
            addBridgePath(2, 6)

            // The two merges mirror each other: (1, 2) faces Right and (3, 6) faces Left, and both
            // carry Revert.
            addMerge(3, 6, Left, Revert)
            // Row 7 has no heading but holds the star counter, the control button and two curves,
            // one of them a circle blocker.
            addStarCounter(0, 7)

            addControlButton(1, 7)

            addCurvePath(2, 7, BottomRight, Star)
            addCurveBlocker(3, 7, BottomLeft, Circle)

        }
    }

}
