/*
 * Describes one marble board level to its BoardBuilder base. build places items on the given Board
 * at integer coordinate pairs. getInitialBallCount and getInitialState return fixed values.
 * autoplay appends a scripted action sequence to a list the caller supplies. The class keeps no
 * state, so its overrides can be called in any order.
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
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_019() : BoardBuilder(0.2f) {
  /**
   * Calls are grouped by their second coordinate, which runs 0 to 7, while the first stays within
   * 0 to 4. A cell with no call, such as (0, 0), gets nothing.
   */
  override fun build(board: Board) {
    board.addCurvePath(2, 0, TopRight, Star, Red)
    board.addLinearPath(3, 0, Horizontal, Star, Green)
    board.addCurvePath(4, 0, TopLeft, Star, Red)

    board.addControlButton(0, 1)
    board.addMerge(2, 1, Right)
    board.addSource(3, 1, Red, Left)
    board.addLinearPath(4, 1, Vertical, Star, Green)

    board.addStarCounter(0, 2)
    board.addCurvePath(1, 2, TopRight)
    board.addBridgePath(2, 2)
    board.addLinearPath(3, 2, Star, Horizontal)
    board.addCurvePath(4, 2, BottomLeft, Star)

    board.addLinearPath(1, 3, Star)
    board.addMerge(2, 3, Right)
    board.addSource(3, 3, Blue, Left)

    board.addLinearPath(1, 4, Star, Blue)
    board.addLinearPath(2, 4, Star, Blue)

    board.addLinearPath(1, 5, Star)
    board.addMerge(2, 5, Right)
    board.addSource(3, 5, Green, Left)

    board.addLinearPath(1, 6, Star)
    board.addColorFilter(2, 6, Blue, Vertical)

    board.addTarget(0, 7, Right)
    board.addCurvePath(1, 7, BottomRight, Rotatable, Rotated)
    board.addCurvePath(2, 7, BottomLeft, Star, Blue)
  }

  override fun getInitialBallCount(): Int = 3

  /**
   * A fixed literal that is not derived from the items added in build, so nothing in this class
   * keeps the two in step.
   */
  override fun getInitialState(): String = "04000402020103040401040302020005040203060103000402030305030302030205010303050400000702010107020202070404"

  /**
   * Actions are only appended after whatever the list already holds. One sleep comes first, then
   * thirteen moves, then PlayAction and ForwardAction last.
   */
  override fun autoplay(actions: MutableList<Action>) {
    actions.add(SleepAction(1000f))
    // Moves chain through shared cells. (2, 3), named first here, is the last pair of the next
    // move. (3, 5), first in the third move, is last in the fourth.
    actions.add(MoveAction(2, 3, 3, 3))
    actions.add(MoveAction(3, 4, 2, 3))
    actions.add(MoveAction(3, 5, 2, 5))
    actions.add(MoveAction(4, 0, 3, 5))
    actions.add(MoveAction(2, 2, 1, 7))
    actions.add(MoveAction(2, 1, 0, 7))
    actions.add(MoveAction(3, 6, 2, 7))
    actions.add(MoveAction(1, 3, 2, 1))
    actions.add(MoveAction(0, 5, 2, 2))
    actions.add(MoveAction(0, 4, 1, 3))
    actions.add(MoveAction(4, 2, 4, 0))
    actions.add(MoveAction(4, 3, 4, 1))
    actions.add(MoveAction(4, 4, 4, 2))
    actions.add(PlayAction())
    actions.add(ForwardAction())
  }
}
