/*
 * Describes one marble board level to its BoardBuilder base. build places single items on the
 * Board and registers one MergeCurveCross group. The ball count and state string are constants.
 * autoplay appends a scripted sequence of sleep, moves, play and forward actions. No field links
 * these methods, so their call order does not matter here.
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
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Blocker
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction
import com.solleza.marbles.core.items.groups.MergeCurveCross

class Board_020() : BoardBuilder(0.2f) {
  override fun build(board: Board) {
    board.addStarCounter(0, 0)
    board.addControlButton(1, 0)

    board.addCurvePath(0, 1, TopRight, Star, Blue)
    board.addLinearPath(1, 1, Horizontal, Star, Blue)
    board.addLinearPath(2, 1, Horizontal, Star, Blue)
    board.addCurvePath(3, 1, TopLeft, Star, Blue)

    board.addCurvePath(0, 2, TopRight, Rotatable)
    board.addLinearPath(1, 2, Horizontal, Star, Red)
    // Unlike the single-item add calls around it, the group is constructed with the cell (2, 2)
    // and the same board reference, then handed to addGroup.
    board.addGroup(MergeCurveCross(2, 2, board))

    board.addCurvePath(0, 3, BottomRight, Star)
    board.addLinearPath(1, 3, Horizontal, Star)
    board.addCurvePath(4, 3, TopLeft, Star)

    board.addSource(0, 4, Blue, Right)
    board.addLinearPath(1, 4, Horizontal, Blocker)
    board.addMerge(2, 4, Left)
    board.addLinearPath(3, 4, Star)
    board.addLinearPath(4, 4, Star)

    board.addOneWay(2, 5, Bottom)
    // Revert is passed only to this merge, which sets it apart from the plain merge at (2, 4) in
    // more than position and direction.
    board.addMerge(3, 5, Right, Revert)
    board.addCurvePath(4, 5, BottomLeft, Star, Red)

    board.addSource(0, 6, Red, Right)
    board.addDuplicator(1, 6, Horizontal, Ball)
    board.addCurvePath(2, 6, BottomLeft, Star, Red)
    board.addTarget(3, 6, Bottom)
  }

  override fun getInitialBallCount(): Int = 3

  /**
   * A fixed literal, not computed from the layout built above.
   */
  override fun getInitialState(): String = "00010004020102020202020303020303020302040303030400040001020403020304010501060201"

  /**
   * Ten moves sit between the opening sleep and the closing PlayAction and ForwardAction. (4, 2)
   * and (4, 1), the last pairs of the first two moves, return as the first pairs of the last two
   * moves. Reordering them changes which cells those moves name.
   */
  override fun autoplay(actions: MutableList<Action>) {
    actions.add(SleepAction(1000f))
    actions.add(MoveAction(3, 2, 4, 2))
    actions.add(MoveAction(2, 2, 4, 1))
    actions.add(MoveAction(2, 3, 2, 2))
    actions.add(MoveAction(0, 1, 0, 5))
    actions.add(MoveAction(0, 4, 0, 1))
    actions.add(MoveAction(2, 1, 1, 6))
    actions.add(MoveAction(1, 5, 3, 4))
    actions.add(MoveAction(0, 5, 0, 4))
    actions.add(MoveAction(4, 1, 2, 1))
    actions.add(MoveAction(4, 2, 2, 4))
    actions.add(PlayAction())
    actions.add(ForwardAction())
  }
}
