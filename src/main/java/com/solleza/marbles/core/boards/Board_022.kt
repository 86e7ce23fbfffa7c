/*
 * Describes one marble board level with six starting balls and a single source at the bottom.
 * build repeats one row pattern down the board: a merge or curve, a duplicator, two horizontal
 * paths and a turned curve. Blue fills the upper rows and Red the lower ones. autoplay appends
 * twenty-one scripted moves between a sleep and the play and forward actions. No state is shared
 * between the methods.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_022() : BoardBuilder(0.2f) {
  override fun build(board: Board) {
    board.addTarget(0, 0, Top)

    board.addMerge(0, 1, Right)
    board.addLinearPath(1, 1, Horizontal)
    board.addLinearPath(2, 1, Horizontal, Star, Blue)
    board.addLinearPath(3, 1, Horizontal, Star, Blue)
    // Unlike the curves below it in this column, this one faces TopLeft and carries neither
    // Rotatable nor Rotated.
    board.addCurvePath(4, 1, TopLeft)

    board.addMerge(0, 2, Right)
    // Rows 2 to 6 share a pattern: a duplicator with Ball, two paths, then a Rotatable, Rotated
    // curve facing BottomLeft. Rows 2 and 3 use Blue, rows 5 and 6 use Red, and row 4 has no
    // colour.
    board.addDuplicator(1, 2, Horizontal, Ball)
    board.addLinearPath(2, 2, Horizontal, Star, Blue)
    board.addLinearPath(3, 2, Horizontal, Star, Blue)
    board.addCurvePath(4, 2, BottomLeft, Rotatable, Rotated)

    board.addMerge(0, 3, Right)
    board.addDuplicator(1, 3, Horizontal, Ball)
    // The brush takes the first path cell of row 3. Its direction comes before its colour, which
    // is the reverse of the source calls.
    board.addBrush(2, 3, Horizontal, Blue)
    board.addLinearPath(3, 3, Horizontal, Star, Blue)
    board.addCurvePath(4, 3, BottomLeft, Rotatable, Rotated)

    board.addMerge(0, 4, Right)
    board.addDuplicator(1, 4, Horizontal, Ball)
    board.addLinearPath(2, 4, Horizontal, Star)
    board.addLinearPath(3, 4, Horizontal, Star)
    board.addCurvePath(4, 4, BottomLeft, Rotatable, Rotated)

    board.addMerge(0, 5, Right)
    board.addDuplicator(1, 5, Horizontal, Ball)
    board.addLinearPath(2, 5, Horizontal, Star, Red)
    board.addLinearPath(3, 5, Horizontal, Star, Red)
    board.addCurvePath(4, 5, BottomLeft, Rotatable, Rotated)

    board.addCurvePath(0, 6, BottomRight)
    board.addDuplicator(1, 6, Horizontal, Ball)
    board.addLinearPath(2, 6, Horizontal, Star, Red)
    board.addLinearPath(3, 6, Horizontal, Star, Red)
    board.addCurvePath(4, 6, BottomLeft, Rotatable, Rotated)

    board.addControlButton(0, 7)
    board.addStarCounter(1, 7)
    // The only source on this board. The other cells of row 7 are the control button and the star
    // counter.
    board.addSource(4, 7, Red, Bottom)
  }

  override fun getInitialBallCount(): Int = 6

  /**
   * A fixed literal, not built from the layout above.
   */
  override fun getInitialState(): String =
      "0000000301010200020101030301030501020101040202050003010501030301020301020104020100050206010501000205030003050203040501040006010601060402020604050406000004070207"

  /**
   * Moves are appended strictly in order after the opening sleep. Many reuse cells named by
   * earlier moves, so inserting or removing one changes what the later moves refer to.
   */
  override fun autoplay(actions: MutableList<Action>) {
    actions.add(SleepAction(1000f))
    actions.add(MoveAction(1, 6, 0, 6))
    actions.add(MoveAction(1, 5, 0, 5))
    actions.add(MoveAction(2, 7, 4, 7))
    actions.add(MoveAction(1, 4, 4, 6))
    actions.add(MoveAction(4, 2, 1, 4))
    actions.add(MoveAction(2, 1, 1, 5))
    actions.add(MoveAction(3, 1, 1, 6))
    actions.add(MoveAction(2, 3, 2, 1))
    actions.add(MoveAction(1, 2, 2, 3))
    // A chain starts here: (2, 5) named first here is last in the next move, whose first pair (4,
    // 5) is last in the move after it.
    actions.add(MoveAction(2, 5, 4, 2))
    actions.add(MoveAction(4, 5, 2, 5))
    actions.add(MoveAction(0, 0, 4, 5))
    actions.add(MoveAction(1, 3, 3, 1))
    actions.add(MoveAction(0, 3, 0, 0))
    actions.add(MoveAction(1, 1, 1, 3))
    actions.add(MoveAction(1, 0, 1, 2))
    actions.add(MoveAction(2, 6, 0, 3))
    // (2, 1) appears in four moves of this script, twice as the first pair and twice as the last,
    // so moving any of those four calls shifts the others' meaning.
    actions.add(MoveAction(2, 1, 2, 6))
    actions.add(MoveAction(3, 5, 2, 1))
    actions.add(MoveAction(3, 0, 3, 5))
    actions.add(MoveAction(2, 0, 1, 1))
    actions.add(PlayAction())
    actions.add(ForwardAction())
  }
}
