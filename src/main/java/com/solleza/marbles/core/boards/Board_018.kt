/*
 * Sets up a puzzle board for BoardBuilder with a starting ball count of three. build places pieces
 * including a duplicator carrying Ball, two sources, and two Rotatable pieces marked Rotated.
 * autoplay appends a twelve-move script that starts with a SleepAction and ends with PlayAction
 * and then ForwardAction. The state string and ball count are constants, so repeated calls give
 * identical data.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Blocker
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_018 : BoardBuilder(0.2f) {

    override fun getInitialState() = "03000003040102050202010504020405000303000103020302030103010504010205040204050102"

    /**
     * The first three moves reuse (2,3), (1,3) and (2,2), each once as a first pair and once as a
     * second pair.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(2, 3, 2, 2))
        actions.add(MoveAction(1, 3, 2, 3))
        actions.add(MoveAction(2, 2, 1, 3))
        // From here to the last move, each call's second pair is the first pair of the call before
        // it: (2,2), (1,5), (4,2) and so on. The final call's first pair, (1,2), repeats a second
        // pair from two calls earlier.
        actions.add(MoveAction(1, 5, 2, 2))
        actions.add(MoveAction(4, 2, 1, 5))
        actions.add(MoveAction(4, 5, 4, 2))
        actions.add(MoveAction(4, 1, 4, 5))
        actions.add(MoveAction(2, 5, 4, 1))
        actions.add(MoveAction(1, 2, 2, 5))
        actions.add(MoveAction(3, 0, 1, 2))
        actions.add(MoveAction(0, 3, 3, 0))
        actions.add(MoveAction(1, 2, 0, 3))
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Cells span columns 0 to 4 and rows 0 to 7, and none repeats. The star counter and control
     * button are placed last, after the pieces.
     */
    override fun build(board: Board) {
        board.addSource(2, 0, Top, Red)
        board.addSource(3, 0, Right, Green)
        board.addCurvePath(4, 0, TopLeft)
        board.addLinearPath(2, 1, Vertical, Star, Red, Fixed)
        board.addLinearPath(4, 1, Blocker, Vertical)
        // This is the only piece in this layout that carries the Ball attribute.
        board.addDuplicator(2, 2, Vertical, Ball)
        board.addLinearPath(4, 2, Blocker, Vertical)
        board.addTarget(0, 3, Right)
        board.addMerge(1, 3, Top, Revert)
        board.addDoubleCourve(2, 3, Rotatable, Rotated)
        board.addLinearPath(3, 3, Horizontal, Star, Red, Fixed)
        board.addMerge(4, 3, Left)
        board.addLinearPath(1, 4, Vertical, Star)
        board.addLinearPath(2, 4, Vertical, Star, Red, Fixed)
        board.addLinearPath(4, 4, Vertical, Star, Green, Fixed)
        board.addLinearPath(1, 5, Vertical, Star)
        board.addLinearPath(2, 5, Vertical, Star)
        board.addLinearPath(4, 5, Vertical, Star, Green)
        board.addLinearPath(1, 6, Vertical, Star)
        board.addCurvePath(2, 6, TopRight, Rotatable, Rotated)
        board.addLinearPath(3, 6, Horizontal, Green, Star)
        board.addCurvePath(4, 6, BottomLeft, Star)
        board.addCurvePath(1, 7, BottomRight, Star)
        board.addCurvePath(2, 7, BottomLeft, Star)
        board.addStarCounter(3, 4)
        board.addControlButton(3, 5)
    }

    /**
     * Returns 3, where the other boards shown return 2; this layout also has the duplicator as
     * well as two sources.
     */
    override fun getInitialBallCount() = 3
}
