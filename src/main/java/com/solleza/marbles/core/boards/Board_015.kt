/*
 * Supplies one fixed puzzle board to BoardBuilder through four overrides: an encoded starting
 * state, a scripted demo, the piece layout and a starting ball count. Nothing is stored in fields,
 * so each override gives the same result on every call. build fills the Board passed in, and
 * autoplay adds to a list that the caller owns.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.props.Blocker
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_015 : BoardBuilder(0.2f) {

    override fun getInitialState() = "020004000102040102020403030200050303010204040200000503030207030203070402"

    /**
     * Adds to the end of the given list without clearing it, so any earlier entries keep their
     * place. The script opens with a SleepAction, runs nine moves and ends with PlayAction and
     * then ForwardAction.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(4, 3, 2, 2))
        actions.add(MoveAction(2, 0, 4, 4))
        actions.add(MoveAction(3, 2, 2, 7))
        actions.add(MoveAction(4, 2, 3, 7))
        actions.add(MoveAction(4, 0, 2, 0))
        actions.add(MoveAction(4, 1, 3, 2))
        // These three calls reuse (1,2), (2,2) and (0,0), each once as a first pair and once as a
        // second pair, so their order decides how they chain.
        actions.add(MoveAction(1, 2, 0, 0))
        actions.add(MoveAction(2, 2, 1, 2))
        actions.add(MoveAction(0, 0, 2, 2))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Each piece is placed by column and then row, here columns 0 to 4 and rows 0 to 7, and no
     * cell is given twice. Extra attributes follow the coordinates, and a direction may come
     * before or after a color, as the two addSource calls show.
     */
    override fun build(board: Board) {
        board.addCurvePath(1, 0, TopRight)
        board.addCurvePath(2, 0, TopLeft, Star)
        board.addLinearPath(1, 1, Star)
        board.addLinearPath(2, 1, Star, Fixed)
        board.addTarget(3, 1, Top)
        board.addLinearPath(1, 2, Star, Red)
        board.addLinearPath(2, 2, Star, Blue)
        board.addLinearPath(3, 2, Blocker)
        board.addLinearPath(1, 3, Star, Blue, Fixed)
        board.addLinearPath(2, 3, Star)
        board.addOneWay(3, 3, Bottom)
        board.addCurvePath(0, 4, TopRight)
        board.addMerge(1, 4, Bottom, Revert)
        board.addDoubleCourve(2, 4, Rotatable)
        board.addBridgePath(3, 4)
        board.addSource(4, 4, Left, Blue)
        board.addLinearPath(0, 5)
        board.addLinearPath(2, 5, Star)
        board.addLinearPath(3, 5, Star, Red, Fixed)
        board.addSource(0, 6, Red, Bottom)
        board.addLinearPath(2, 6, Star, Blue, Fixed)
        board.addLinearPath(3, 6, Star)
        board.addCurvePath(2, 7, BottomRight)
        board.addCurvePath(3, 7, BottomLeft)
        board.addControlButton(0, 1)
        board.addStarCounter(0, 2)
    }

    override fun getInitialBallCount() = 2
}
