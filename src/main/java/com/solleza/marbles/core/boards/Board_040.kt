/*
 * Configures one board for BoardBuilder, built with 0.2f: a constant starting-state string, a ball
 * count, a nine-move demonstration and the tile layout. build places tiles on the given Board
 * through add calls keyed by a first coordinate 0–4 and a second 0–7, while autoplay only appends
 * to a list passed in, in an order the moves depend on.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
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
import com.solleza.marbles.attributes.props.Fixed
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

class Board_040 : BoardBuilder(0.2f) {

  override fun getInitialState() =
    "000302030103010402030304040300040304010202050003020602050107010302070403"

  /**
   * One source at (0,5) plus the five Ball props on the duplicator at (2,4) gives 6.
   */
  override fun getInitialBallCount() = 6

  override fun autoplay(actions: MutableList<Action>) {
    actions.add(SleepAction(1000f))
    // Read as from-cell then to-cell, (1,3) is emptied here and refilled from (1,4) only after the
    // chain below has run.
    actions.add(MoveAction(1, 3, 1, 7))
    // Apart from the move out of (4,3), each move from here through the one from (1,2) fills the
    // cell vacated just before it: (2,5), then (0,3), (2,3) and (3,4).
    actions.add(MoveAction(2, 5, 2, 6))
    actions.add(MoveAction(0, 3, 2, 5))
    // (4,3) stays empty until the final move brings the piece from (0,4).
    actions.add(MoveAction(4, 3, 2, 7))
    actions.add(MoveAction(2, 3, 0, 3))
    actions.add(MoveAction(3, 4, 2, 3))
    actions.add(MoveAction(1, 2, 3, 4))
    actions.add(MoveAction(1, 4, 1, 3))
    actions.add(MoveAction(0, 4, 4, 3))
    actions.add(PlayAction())
    actions.add(ForwardAction())
  }

  override fun build(board: Board) {

    board.addControlButton(0, 0)
    board.addStarCounter(1, 0)

    board.addCurvePath(0, 1, TopRight, Star)
    board.addLinearPath(1, 1, Horizontal, Star)
    // No Fixed tile, here or at (4,2), (4,4) and (1,6), is an endpoint of an autoplay move.
    board.addLinearPath(2, 1, Horizontal, Star, Fixed)
    board.addLinearPath(3, 1, Horizontal, Star)
    board.addCurvePath(4, 1, TopLeft, Star, Star)

    // (1,2) and (0,4) have no tile in build(); the initial state puts pieces there, and autoplay
    // moves them back to (3,4) and (4,3).
    board.addLinearPath(0, 2, Vertical)
    board.addCurvePath(2, 2, TopRight, Star)
    board.addCurvePath(3, 2, TopLeft, Star)
    board.addLinearPath(4, 2, Vertical, Star, Blue, Fixed)

    board.addCurvePath(0, 3, BottomRight, Star)
    board.addLinearPath(1, 3, Horizontal)
    board.addCrossPath(2, 3, Star)
    board.addCurvePath(3, 3, BottomLeft, Star)
    board.addLinearPath(4, 3, Vertical, Star, Blue)

    board.addDuplicator(2, 4, Vertical, Ball, Ball, Ball, Ball, Ball)
    board.addTarget(3, 4, Top)
    // Shares the Circle attribute with the curve blocker at (2,7).
    board.addLinearPath(4, 4, Vertical, Fixed, Circle, On)

    board.addSource(0, 5, Blue, Right)
    board.addLinearPath(1, 5, Horizontal)
    board.addMerge(2, 5, Left)
    board.addLinearPath(3, 5, Vertical)
    board.addLinearPath(4, 5, Vertical, Star, Blue)

    board.addCurvePath(0, 6, TopRight, Star, Red)
    board.addLinearPath(1, 6, Horizontal, Star, Red, Fixed)
    board.addMerge(2, 6, Left, Revert)
    board.addCurvePath(3, 6, BottomRight, Star, Red)
    board.addCurvePath(4, 6, BottomLeft, Star, Red)

    board.addCurvePath(0, 7, BottomRight)
    board.addBrush(1, 7, Red, Horizontal)
    board.addCurveBlocker(2, 7, BottomLeft, Circle)
  }
}
