/*
 * Describes one marble board level that starts with one ball. build lays out rows 1 to 7 first and
 * adds the row-0 control button and star counter last. Several merges, and the rotator, carry
 * Revert. autoplay appends ten moves between a sleep and the play and forward actions. The methods
 * share no state and each returns or appends constants.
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
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_021() : BoardBuilder(0.2f) {
  override fun build(board: Board) {
    board.addCurvePath(0, 1, TopRight, Star)
    board.addLinearPath(1, 1, Horizontal, Star, Red)
    board.addLinearPath(2, 1, Horizontal, Star)
    board.addLinearPath(3, 1, Horizontal, Star, Red)
    board.addTarget(4, 1, Left)

    board.addLinearPath(0, 2, Vertical, Star, Red)
    board.addCurvePath(1, 2, TopRight, Star)
    board.addCurvePath(2, 2, TopLeft, Star, Blue)

    board.addBrush(0, 3, Red, Vertical)
    board.addCurvePath(1, 3, BottomRight, Star)
    board.addBridgePath(2, 3)
    board.addLinearPath(3, 3, Horizontal, Circle)
    board.addSource(4, 3, Blue, Left)

    board.addMerge(0, 4, Right, Revert)
    board.addLinearPath(1, 4, Horizontal, Star)
    // This is the only call in this file given three direction arguments. The same Revert
    // attribute also appears on the merges at (0, 4) and (3, 4).
    board.addRotator(2, 4, Left, Right, Bottom, Revert)
    board.addMerge(3, 4, Top, Revert)
    // A curve blocker with Circle. The Horizontal path at (3, 3) is the only other call here
    // carrying Circle.
    board.addCurveBlocker(4, 4, TopLeft, Circle)

    board.addMerge(0, 5, Right)
    board.addCurvePath(1, 5, TopLeft, Star)
    board.addLinearPath(3, 5, Vertical, Star, Blue)
    board.addLinearPath(4, 5, Vertical, Star)

    board.addLinearPath(0, 6, Vertical, Star, Blue)
    board.addLinearPath(1, 6, Vertical, Star, Blue)
    board.addLinearPath(3, 6, Vertical, Star, Blue)
    board.addLinearPath(4, 6, Vertical, Star, Blue)

    board.addCurvePath(0, 7, BottomRight, Star)
    board.addCurvePath(1, 7, BottomLeft, Star)
    board.addCurvePath(3, 7, BottomRight, Star)
    board.addCurvePath(4, 7, BottomLeft, Star)

    // Row 0 is filled last and only at (0, 0) and (1, 0). Every other cell of that row receives no
    // call.
    board.addControlButton(0, 0)
    board.addStarCounter(1, 0)
  }

  override fun getInitialBallCount(): Int = 1

  /**
   * A fixed literal, unrelated in code to the items placed in build.
   */
  override fun getInitialState(): String = "040104030102020202020102040303020204020601060205030602040007010601070306"

  /**
   * Several moves pair up through a shared cell. (1, 6) is last in the third move and first in the
   * first. (2, 4) is last in the fifth and first in the fourth.
   */
  override fun autoplay(actions: MutableList<Action>) {
    actions.add(SleepAction(1000f))
    actions.add(MoveAction(1, 6, 0, 7))
    actions.add(MoveAction(3, 6, 1, 7))
    actions.add(MoveAction(2, 5, 1, 6))
    actions.add(MoveAction(2, 4, 3, 6))
    actions.add(MoveAction(2, 6, 2, 4))
    actions.add(MoveAction(4, 3, 4, 1))
    actions.add(MoveAction(3, 2, 4, 3))
    // These three moves pass (1, 2), (2, 2) and (2, 0) around a loop, each cell named once first
    // and once last. All three must stay together and in this order.
    actions.add(MoveAction(1, 2, 2, 0))
    actions.add(MoveAction(2, 2, 1, 2))
    actions.add(MoveAction(2, 0, 2, 2))
    actions.add(PlayAction())
    actions.add(ForwardAction())
  }
}
