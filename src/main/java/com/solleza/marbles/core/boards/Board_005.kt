/*
 * Defines a single-ball level on the 0.2f-scale grid. Its longest script has twenty-two moves
 * before play. build fills rows 0 to 5 mostly by direct add calls, using bridges, crosses, square
 * blockers and fixed paths. A SourceAndTargetVR group is anchored at (0, 4) and added last. That
 * group is the only place this class adds a source or target, so the single starting ball goes
 * with it.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction
import com.solleza.marbles.core.items.groups.SourceAndTargetVR

/**
 * Level five uses the 0.2f scale and starts with a single ball.
 */
class Board_005 : BoardBuilder(0.2f) {
    /**
     * One starting ball; build adds no source directly, only through the group.
     */
    override fun getInitialBallCount(): Int = 1

    override fun getInitialState(): String =
        "030003020201010303010104000203000102040502020206030202030003030101030202020302010303040304030205030401060205010203050005040503030306030504060304000400020005000300060004"

    /**
     * Several cells recur across the script. (3, 3) is named in six moves, and (2, 6) and (1, 4)
     * in three each. A step placed earlier or later therefore meets a different prior move on that
     * cell. No move names the Fixed cells (1, 0) or (1, 5).
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))

        actions.add(MoveAction(2, 1, 4, 6))
        actions.add(MoveAction(0, 5, 2, 1))
        actions.add(MoveAction(0, 2, 0, 4))
        actions.add(MoveAction(3, 2, 0, 2))
        actions.add(MoveAction(3, 5, 0, 3))
        actions.add(MoveAction(2, 6, 3, 5))
        actions.add(MoveAction(3, 1, 3, 6))
        actions.add(MoveAction(1, 3, 3, 2))
        actions.add(MoveAction(2, 2, 1, 3))
        actions.add(MoveAction(1, 4, 2, 2))
        actions.add(MoveAction(1, 6, 3, 1))
        actions.add(MoveAction(4, 5, 2, 6))
        actions.add(MoveAction(3, 3, 4, 5))
        actions.add(MoveAction(2, 3, 3, 3))
        actions.add(MoveAction(3, 4, 2, 3))
        actions.add(MoveAction(3, 3, 3, 4))
        actions.add(MoveAction(2, 5, 3, 3))
        actions.add(MoveAction(1, 2, 2, 5))
        actions.add(MoveAction(2, 6, 1, 2))
        actions.add(MoveAction(3, 3, 1, 4))
        actions.add(MoveAction(4, 3, 3, 3))
        actions.add(MoveAction(1, 4, 4, 3))

        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    override fun build(board: Board) {
        board.apply {

            // ROW 0

            addCurvePath(0, 0, TopRight, Star)
            // This is one of the two Fixed paths here; the other is at (1, 5).
            addLinearPath(1, 0, Horizontal, Fixed, Star)
            addCurvePath(2, 0, TopLeft, Star)
            addCurvePath(3, 0, TopRight, Star)

            // square obstacle
            addCurveBlocker(4, 0, TopLeft, Square)

            // ROW 1

            addCurvePath(0, 1, BottomRight, Star)
            addLinearPath(1, 1, Horizontal, Star)
            // Two bridges at columns 2 and 3 of row 1 sit above two crosses at the same columns in
            // row 2.
            addBridgePath(2, 1)
            addBridgePath(3, 1)
            addCurvePath(4, 1, BottomLeft, Star)

            // ROW 2

            // square obstacle
            addCurveBlocker(0, 2, TopRight, Square)

            addLinearPath(1, 2, Horizontal, Star)
            addCrossPath(2, 2)
            addCrossPath(3, 2)
            addCurvePath(4, 2, TopLeft, Star)

            // ROW 3

            addCurvePath(0, 3, BottomRight, Star)
            addLinearPath(1, 3, Horizontal, Star)
            addCurvePath(2, 3, BottomLeft, Star)

            // This path carries Square rather than Star, the same mark used by the blockers at (4,
            // 0) and (0, 2).
            addLinearPath(3, 3, Vertical, Square)
            addLinearPath(4, 3, Vertical, Star)

            // ROW 4

            addCurvePath(2, 4, TopRight, Star)
            addBridgePath(3, 4)
            addCurvePath(4, 4, BottomLeft, Star)

            // ROW 5

            addLinearPath(1, 5, Horizontal, Fixed, Star)

            // This merge faces Bottom and has no Revert, unlike the merges in the other levels.
            addMerge(2, 5, Bottom)
            addBridgePath(3, 5)
            addCurvePath(4, 5, TopLeft, Star)

            // ROW 6

            addCurvePath(3, 6, BottomRight, Star)
            addCurvePath(4, 6, BottomLeft, Star)

            // ROW 7

            addStarCounter(3, 7)
            addControlButton(4, 7)

            // Added last and given the board itself. No direct add call covers (0, 4), (1, 4), (0,
            // 5) or columns 0 to 2 of row 6.
            addGroup(SourceAndTargetVR(0, 4, board))
        }
    }

}
