/*
 * Configures one board for BoardBuilder, built with 0.2f: a constant starting-state string, a ball
 * count, a short demonstration and the tile layout. build places tiles through add calls keyed by
 * a first coordinate 0–4 and a second 0–7, with the control button and star counter first, while
 * autoplay only appends to a list passed in.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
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

class Board_038 : BoardBuilder(0.2f) {

  override fun getInitialState() =
    "0204020502050204"

  /**
   * Equals the two addSource calls in build, one Green at (0,7) and one Red at (1,7).
   */
  override fun getInitialBallCount() = 2

  override fun autoplay(actions: MutableList<Action>) {
    actions.add(SleepAction(1000f))
    // Read as from-cell then to-cell, these three moves swap the pieces at (2,4) and (2,5): one is
    // parked on (0,1), which build leaves without a tile, so (2,4) is free for the other, and the
    // order must stay as written.
    actions.add(MoveAction(2, 4, 0, 1))
    actions.add(MoveAction(2, 5, 2, 4))
    actions.add(MoveAction(0, 1, 2, 5))
    actions.add(PlayAction())
    actions.add(ForwardAction())
  }

  override fun build(board: Board) {

    board.addControlButton(0, 0)
    board.addStarCounter(1, 0)

    board.addCurvePath(2, 1, TopRight, Star, Red)
    board.addCurvePath(3, 1, TopLeft, Star, Red)

    board.addCurvePath(1, 2, TopRight, Star)
    // Rotatable and Rotated, while the double curve at (2,5) has Rotatable alone.
    board.addCurvePath(2, 2, BottomRight, Rotatable, Rotated)
    board.addDoubleCourve(3, 2)
    board.addTarget(4, 2, Left)

    board.addCurvePath(0, 3, TopRight, Star, Green)
    board.addBridgePath(1, 3)
    board.addCurvePath(2, 3, TopLeft, Star, Green)
    // None of the Fixed tiles, this one, (0,4) and (3,7), is an endpoint of an autoplay move.
    board.addLinearPath(3, 3, Vertical, Star, Green, Fixed)

    board.addLinearPath(0, 4, Vertical, Star, Fixed)
    board.addCurvePath(1, 4, BottomRight, Star)
    board.addBridgePath(2, 4)
    board.addCrossPath(3, 4)
    board.addCurvePath(4, 4, TopLeft)

    board.addCurvePath(0, 5, BottomRight)
    board.addLinearPath(1, 5, Horizontal, Star)
    board.addDoubleCourve(2, 5, Rotatable)
    board.addCurvePath(3, 5, BottomLeft)
    board.addColorFilter(4, 5, Vertical, Red)

    board.addCurvePath(0, 6, TopRight)
    board.addMerge(1, 6, Top)
    board.addCrossPath(2, 6, Star)
    board.addLinearPath(3, 6, Horizontal)
    board.addMerge(4, 6, Left, Revert)

    board.addSource(0, 7, Green, Bottom)
    board.addSource(1, 7, Red, Bottom)
    board.addCurvePath(2, 7, BottomRight, Star)
    board.addLinearPath(3, 7, Horizontal, Star, Fixed)
    board.addCurvePath(4, 7, BottomLeft, Star)
  }
}
