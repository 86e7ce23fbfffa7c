/*
 * Configures one board for BoardBuilder, built with 0.2f: a constant starting-state string, a ball
 * count, a scripted demonstration and the tile layout. build places tiles on the given Board with
 * add calls keyed by a first coordinate 0–4 and a second 0–7, while autoplay only appends to a
 * list passed in, so the methods share no state in this class.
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
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.props.Type3
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_037 : BoardBuilder(0.2f) {

  override fun getInitialState() =
    "0000010103010200020203020302010002030202020402030304020104040305010502040305030403060000"

  /**
   * The beam at (3, 6) carries three Ball props.
   */
  override fun getInitialBallCount() = 4

  /**
   * Appends a 1000f pause, eleven moves, then play and forward, without clearing anything the list
   * already holds.
   */
  override fun autoplay(actions: MutableList<Action>) {
    actions.add(SleepAction(1000f))
    // Read as from-cell then to-cell, each move here fills the cell the one before it emptied:
    // (3,5) is vacated, refilled from (3,4), which (2,1) then fills, so these lines only work in
    // this order.
    actions.add(MoveAction(3, 5, 4, 4))
    actions.add(MoveAction(3, 4, 3, 5))
    actions.add(MoveAction(2, 1, 3, 4))
    // (0,0) stays empty until the final move brings the piece from (1,1).
    actions.add(MoveAction(0, 0, 3, 6))
    // A second chain starts here and runs down to (3,2), which takes the piece from (1,0).
    actions.add(MoveAction(2, 4, 1, 5))
    actions.add(MoveAction(2, 3, 2, 4))
    actions.add(MoveAction(2, 2, 2, 3))
    actions.add(MoveAction(3, 2, 2, 2))
    actions.add(MoveAction(1, 0, 3, 2))
    actions.add(MoveAction(2, 0, 3, 1))
    actions.add(MoveAction(1, 1, 0, 0))
    actions.add(PlayAction())
    actions.add(ForwardAction())
  }

  override fun build(board: Board) {

    board.addBeam(0, 0, Top, Type3)

    board.addCurvePath(3, 0, TopRight, Star, Blue)
    board.addCurvePath(4, 0, TopLeft, Star, Blue)

    board.addLinearPath(0, 1, Vertical, Star)
    board.addBrush(3, 1, Vertical, Blue)
    board.addLinearPath(4, 1, Vertical, Star, Blue)

    board.addMerge(0, 2, Right, Revert)
    board.addLinearPath(1, 2, Horizontal, Star, Blue)
    board.addLinearPath(2, 2, Horizontal, Star, Blue)
    board.addDoubleCourve(3, 2, Rotatable, Rotated)
    board.addCurvePath(4, 2, BottomLeft)

    board.addLinearPath(0, 3, Vertical, Star, Green)
    board.addTarget(1, 3, Right)
    board.addCurvePath(2, 3, TopLeft)
    // Neither this Fixed tile nor the one at (2,5) is an endpoint of any autoplay move.
    board.addLinearPath(3, 3, Vertical, Fixed, Star, Green)

    board.addCurvePath(0, 4, BottomRight, Star, Green)
    board.addLinearPath(1, 4, Horizontal, Star)
    board.addCurvePath(2, 4, BottomLeft, Star, Green)
    board.addMerge(3, 4, Right, Revert)
    // The only source; with the three Ball props at (3,6) it makes the 4 returned by
    // getInitialBallCount.
    board.addSource(4, 4, Green, Left)

    board.addBeam(1, 5, Type3, Right)
    board.addLinearPath(2, 5, Horizontal, Fixed)
    board.addMerge(3, 5, Left)

    board.addBeam(3, 6, Type3, Bottom, Ball, Ball, Ball)

    board.addControlButton(0, 7)
    board.addStarCounter(1, 7)
  }
}
