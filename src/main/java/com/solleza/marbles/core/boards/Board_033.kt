/*
 * Declares one puzzle board for BoardBuilder. It has a constant starting-state string and ball
 * count. Its build step registers each piece on a Board by two grid coordinates plus attribute
 * objects. Its autoplay step appends a fixed script of actions to a list the caller owns. The two
 * steps share no fields in this class, and the script names both cells that build fills and a cell
 * it leaves empty.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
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
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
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

class Board_033 : BoardBuilder(0.2f) {

    /**
     * Opaque starting-state string, kept exactly as given. It is 40 characters long.
     */
    override fun getInitialState(): String = "0201020202020203020303030303030503050204"

    /**
     * Constant 2, returned on every call; nothing in build or autoplay reads it.
     */
    override fun getInitialBallCount(): Int = 2

    /**
     * No coordinate pair is used twice, and some cells, such as (2,4), get no piece at all. The
     * attributes after the coordinates do not follow one order: addSource passes Top before Blue
     * at (2,0) but Green before Left at (4,1).
     */
    override fun build(board: Board) {
        board.addSource(2, 0, Top, Blue)
        board.addTarget(3, 0, Top)

        board.addMerge(2, 1, Right, Revert)
        board.addCrossPath(3, 1, Star, Blue)
        board.addSource(4, 1, Green, Left)

        board.addCurvePath(0, 2, TopRight, Star)
        board.addLinearPath(1, 2, Horizontal, Circle, Fixed, On)
        board.addBridgePath(2, 2)
        board.addBridgePath(3, 2, Rotated)
        board.addCurvePath(4, 2, TopLeft)

        board.addCurvePath(0, 3, BottomRight, Star, Blue)
        board.addColorFilter(1, 3, Blue, Horizontal)
        board.addMerge(2, 3, Bottom)
        board.addBridgePath(3, 3)
        board.addMerge(4, 3, Left)

        board.addLinearPath(3, 4, Vertical, Star)
        board.addLinearPath(4, 4, Vertical, Star, Blue)

        board.addCurvePath(0, 5, TopRight)
        board.addLinearPath(1, 5, Horizontal)
        board.addLinearPath(2, 5, Horizontal, Star)
        board.addDoubleCourve(3, 5, Rotated, Rotatable)
        board.addCurvePath(4, 5, BottomLeft)

        board.addCurveBlocker(0, 6, BottomRight, Circle)
        board.addLinearPath(1, 6, Horizontal, Star)
        board.addLinearPath(2, 6, Horizontal, Star, Green)
        board.addCurvePath(3, 6, BottomLeft, Star)

        board.addStarCounter(0, 7)
        board.addControlButton(1, 7)
    }

    /**
     * Appends to the given list without clearing it, so any actions already there stay ahead of
     * this script. The script opens with SleepAction(1000f) and ends with PlayAction followed by
     * ForwardAction.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(2, 2, 2, 1))

        // (3,5) is the Rotatable double curve from build, and (2,2) is the bridge cell named by
        // the action before. (2,4), the second pair in the next action, is never given a piece by
        // build.
        actions.add(MoveAction(3, 5, 2, 2))
        actions.add(MoveAction(2, 4, 3, 5))

        // These three actions cycle through (2,4): (2,3) to (2,4), then (3,3) to (2,3), then (2,4)
        // to (3,3). Each pair that an action names second is named first by a later one, so
        // reordering them changes which cells the chain touches.
        actions.add(MoveAction(2, 3, 2, 4))
        actions.add(MoveAction(3, 3, 2, 3))
        actions.add(MoveAction(2, 4, 3, 3))

        actions.add(PlayAction())
        actions.add(ForwardAction())
    }
}
