/*
 * Defines a two-ball level on the 0.2f-scale grid. It has a blue source at (4, 3) facing Top and a
 * red source at (0, 6) facing Right. The two flows meet at merges, a red filter, a one-way tile
 * and a LinesH4 group in row 1. autoplay makes twelve moves before play. build places tiles row by
 * row, using column-then-row coordinates.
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
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Blocker
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction
import com.solleza.marbles.core.items.groups.LinesH4

/**
 * Level six uses the 0.2f scale and starts with two balls, one from each source.
 */
class Board_006 : BoardBuilder(0.2f) {
    /**
     * Two balls, one for each source placed in build.
     */
    override fun getInitialBallCount(): Int = 2

    override fun getInitialState(): String =
        "010002020200020100010406010100010201010101020002020201020401010000020004020303060004020300060401020602000306030704060407"

    /**
     * Some consecutive moves share a cell: the last pair of one move is the first pair of the move
     * before it. Examples are (2, 0) in the first two moves and (4, 1) and (1, 0) just after.
     * These steps therefore rely on the list order.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(2, 0, 2, 6))
        actions.add(MoveAction(2, 1, 2, 0))
        actions.add(MoveAction(4, 1, 0, 6))
        actions.add(MoveAction(1, 0, 4, 1))
        actions.add(MoveAction(2, 2, 1, 0))
        actions.add(MoveAction(0, 1, 1, 1))
        actions.add(MoveAction(4, 6, 0, 1))
        actions.add(MoveAction(0, 4, 0, 2))
        actions.add(MoveAction(2, 3, 0, 4))
        actions.add(MoveAction(3, 6, 2, 3))
        actions.add(MoveAction(3, 7, 3, 6))
        actions.add(MoveAction(4, 7, 4, 6))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    override fun build(board: Board) {
        board.apply {

            // ROW 0

            addCurvePath(0, 0, TopRight, Star)
            addLinearPath(1, 0, Horizontal, Star)
            addLinearPath(2, 0, Horizontal, Star)
            addCurvePath(3, 0, TopLeft, Star)

            // ROW 1

            // square obstacle
            addCurveBlocker(0, 1, BottomRight, Square)

            // The group is anchored at (1, 1) and receives the board itself. Columns 1 and 2 of
            // row 1 get no other add call, and the cross at (3, 1) lies between them and the
            // target.
            addGroup(LinesH4(1, 1, board))
            addCrossPath(3, 1)

            addTarget(4, 1, Left)

            // ROW 2

            addCurveBlocker(0, 2, TopRight, Square)

            // The merge faces Left with Revert, directly below the cross at (3, 1).
            addMerge(3, 2, Left, Revert)

            // ROW 3

            addLinearPath(0, 3, Vertical, Blocker)
            addCurvePath(1, 3, TopRight, Star)
            addCurvePath(2, 3, TopLeft, Star)

            // The red filter at (3, 3) is next to the blue source at (4, 3).
            addColorFilter(3, 3, Vertical, Red)
            addSource(4, 3, Blue, Top)

            // ROW 4

            addOneWay(0, 4, Bottom)

            addLinearPath(1, 4, Vertical, Star)

            addLinearPath(2, 4, Vertical, Square)

            addLinearPath(3, 4, Vertical, Star)
            addLinearPath(4, 4, Vertical, Star)

            // ROW 5

            addCurvePath(0, 5, BottomRight, Star, Blue)
            // This merge faces Bottom and carries Revert.
            addMerge(1, 5, Bottom, Revert)

            addBridgePath(2, 5)
            // (3, 5) and (4, 5) are the only plain paths, with no Star or other mark.
            addCurvePath(3, 5, BottomLeft)
            addLinearPath(4, 5, Vertical)

            // ROW 6

            addSource(0, 6, Red, Right)
            addLinearPath(1, 6, Horizontal, Star)

            // A Rotatable curve that already starts Rotated, with no Star.
            addCurvePath(2, 6, BottomRight, Rotatable, Rotated)

            addLinearPath(3, 6, Horizontal, Star)
            addCurvePath(4, 6, BottomLeft, Star)

            // ROW 7

            addControlButton(0, 7)
            // Only the star counter and the control button occupy row 7.
            addStarCounter(1, 7)
        }
    }

}
