/*
 * Configures one board for BoardBuilder, built with 0.2f: a constant starting-state string, a ball
 * count, a ten-move demonstration and the tile layout. build places tiles on the given Board
 * through add calls keyed by a first coordinate 0–4 and a second 0–7, while autoplay only appends,
 * in a fixed order, to a list passed in.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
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
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.On
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_039 : BoardBuilder(0.2f) {

  override fun getInitialState() =
    "010203030303030400040307000600070007000403070006"

  /**
   * Matches the three sources in build: Blue at (0,3), Green at (0,4) and Red at (0,7).
   */
  override fun getInitialBallCount() = 3

  override fun autoplay(actions: MutableList<Action>) {
    actions.add(SleepAction(1000f))
    // Read as from-cell then to-cell, the piece from (3,7) waits on (3,5) while (0,6) fills (3,7);
    // it only leaves (3,5) for (0,7) once (0,7) has moved up to (0,6).
    actions.add(MoveAction(3, 7, 3, 5))
    actions.add(MoveAction(0, 6, 3, 7))
    // (1,2) is filled from (1,6), which (3,3) then fills, and (3,4) in turn fills (3,3).
    actions.add(MoveAction(1, 6, 1, 2))
    actions.add(MoveAction(3, 3, 1, 6))
    actions.add(MoveAction(3, 4, 3, 3))
    actions.add(MoveAction(0, 7, 0, 6))
    actions.add(MoveAction(3, 5, 0, 7))
    // The last three moves swap the pieces at (0,4) and (0,7), holding one on (0,5) in between.
    actions.add(MoveAction(0, 4, 0, 5))
    actions.add(MoveAction(0, 7, 0, 4))
    actions.add(MoveAction(0, 5, 0, 7))
    actions.add(PlayAction())
    actions.add(ForwardAction())
  }

  override fun build(board: Board) {

    board.addControlButton(0, 0)
    board.addStarCounter(1, 0)

    board.addCurvePath(0, 1, TopRight, Star, Red)
    board.addMerge(1, 1, Top)
    board.addColorFilter(2, 1, Blue, Horizontal)
    // Shares the Square attribute with the curve blocker at (2,3), and is the only Fixed tile,
    // never an endpoint of an autoplay move.
    board.addLinearPath(3, 1, Horizontal, Square, Fixed, On)
    board.addCurvePath(4, 1, TopLeft, Star, Blue)

    board.addCurvePath(0, 2, BottomRight, Star, Green)
    board.addBridgePath(1, 2)
    board.addLinearPath(2, 2, Horizontal, Star)
    board.addCurvePath(3, 2, TopLeft)
    board.addLinearPath(4, 2, Vertical, Star, Blue)

    board.addSource(0, 3, Blue, Right)
    board.addMerge(1, 3, Left, Revert)
    board.addCurveBlocker(2, 3, Square, TopRight)
    // Rotatable and Rotated, while the curve at (3,7) is Rotatable only.
    board.addCurvePath(3, 3, BottomRight, Rotatable, Rotated)
    board.addMerge(4, 3, Left)

    board.addSource(0, 4, Green, Right)
    board.addMerge(1, 4, Left, Revert)
    board.addLinearPath(2, 4, Vertical, Star)
    board.addLinearPath(4, 4, Vertical, Star)

    board.addLinearPath(1, 5, Vertical, Star)
    board.addLinearPath(2, 5, Vertical, Star)
    board.addLinearPath(4, 5, Vertical, Star)

    // No tile is placed at (0,5), (3,4) or (3,5); autoplay uses these empty cells as free slots.
    board.addTarget(0, 6, Right)
    board.addCrossPath(1, 6)
    board.addBridgePath(2, 6)
    board.addCurvePath(3, 6, TopLeft)
    board.addLinearPath(4, 6, Vertical)

    board.addSource(0, 7, Red, Right)
    board.addCurvePath(1, 7, BottomLeft, Star, Red)
    board.addCurvePath(2, 7, BottomRight)
    board.addCurvePath(3, 7, BottomRight, Rotatable)
    board.addCurvePath(4, 7, BottomLeft, Star)
  }
}
