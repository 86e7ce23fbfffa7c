/*
 * Sets up one board layout and a scripted solution for it. build adds pieces to the given Board,
 * autoplay appends a fixed sequence of actions to the given list, and the getters return
 * constants. No state is kept on the instance, so repeated calls give the same results. autoplay
 * leaves existing list entries in place and adds its script after them.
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
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_024 : BoardBuilder(0.2f) {
    /**
     * A constant. build does not read it, so changes to the layout below leave it unchanged.
     */
    override fun getInitialState(): String = "0000020202010204010200030202030000030207020304020004000002040302030402030404030501050102020500040305020502070201"
    override fun getInitialBallCount(): Int = 1

    /**
     * Cells (3, 0), (4, 0), (3, 2), (4, 2), (0, 6), (1, 6), (4, 6) and (4, 7) get no piece here.
     * The Fixed prop goes only on (0, 1), (2, 6) and (3, 6).
     */
    override fun build(board: Board) {
        board.addCurvePath(0, 0, TopRight, Star, Red)
        board.addLinearPath(1, 0, Horizontal, Star, Red)
        board.addCurvePath(2, 0, TopLeft, Star, Red)

        board.addLinearPath(0, 1, Vertical, Star, Red, Fixed)
        board.addCurvePath(1, 1, TopRight)
        board.addCrossPath(2, 1)
        board.addLinearPath(3, 1, Horizontal, Star, Red)
        board.addTarget(4, 1, Left)

        board.addLinearPath(0, 2, Star, Red)
        board.addLinearPath(1, 2, Star, Red)
        board.addBrush(2, 2, Red, Vertical)

        board.addCurvePath(0, 3, BottomRight, Star)
        board.addCurvePath(1, 3, BottomLeft, Star)
        board.addMerge(2, 3, Right, Revert)
        board.addLinearPath(3, 3, Horizontal, Star, Blue)
        board.addSource(4, 3, Blue, Left)

        board.addCurvePath(0, 4, TopRight, Star, Blue)
        board.addMerge(1, 4, Top)
        board.addRotator(2, 4, Left, Top, Right, Bottom)
        board.addMerge(3, 4, Top, Revert)
        board.addCurvePath(4, 4, TopLeft, Star, Blue)

        board.addCurvePath(0, 5, BottomRight, Star, Blue)
        board.addCurvePath(1, 5, BottomLeft, Star, Blue)
        board.addMerge(2, 5, Right)
        board.addDoubleCourve(3, 5)
        board.addCurvePath(4, 5, BottomLeft, Star, Blue)

        board.addLinearPath(2, 6, Vertical, Star, Blue, Fixed)
        board.addLinearPath(3, 6, Vertical, Star, Blue, Fixed)

        board.addControlButton(0, 7)
        board.addStarCounter(1, 7)
        board.addCurvePath(2, 7, BottomRight, Star, Blue)
        board.addCurvePath(3, 7, BottomLeft, Star, Blue)
    }

    override fun autoplay(actions: MutableList<Action>) {
        // Queued first, so it comes before every move in the list.
        actions.add(SleepAction(1000f))

        // build leaves (4, 7) empty. It is the last pair of this first move and the first pair of
        // the final move.
        actions.add(MoveAction(2, 7, 4, 7))
        actions.add(MoveAction(0, 5, 2, 7))
        actions.add(MoveAction(3, 5, 4, 4))
        actions.add(MoveAction(2, 5, 3, 5))
        actions.add(MoveAction(0, 4, 2, 5))
        actions.add(MoveAction(1, 2, 1, 5))
        actions.add(MoveAction(2, 1, 0, 5))
        // From this move through (3, 2, 2, 4), each move ends at the pair where the one before it
        // starts. For example, (2, 2, 0, 0) ends at (0, 0).
        actions.add(MoveAction(0, 0, 0, 4))
        actions.add(MoveAction(2, 2, 0, 0))
        actions.add(MoveAction(2, 4, 2, 2))
        actions.add(MoveAction(3, 2, 2, 4))
        actions.add(MoveAction(2, 3, 3, 4))
        actions.add(MoveAction(3, 0, 2, 3))
        // (2, 2) is named in six moves of this script, three times as a first pair and three times
        // as a last pair, more than any other cell.
        actions.add(MoveAction(2, 2, 2, 1))
        actions.add(MoveAction(4, 2, 2, 2))
        actions.add(MoveAction(2, 3, 3, 2))
        actions.add(MoveAction(2, 2, 2, 3))
        actions.add(MoveAction(3, 2, 2, 2))
        actions.add(MoveAction(0, 3, 1, 2))
        // No move in the script names (0, 1), (2, 6) or (3, 6), the three cells built with Fixed.
        actions.add(MoveAction(4, 7, 0, 3))

        // Appended after every move, so the list ends with PlayAction and then ForwardAction.
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }
}
