/*
 * Sets up one marble puzzle by overriding four BoardBuilder hooks: a starting ball count, a digit
 * state string, a scripted solution in autoplay, and build. build places each piece on a grid
 * whose x runs from 0 to 4 and y from 0 to 7. Every hook works only on its return value or its
 * argument, and the class keeps no fields, so the hooks do not depend on each other's call order.
 * autoplay appends to the caller's list without clearing it, so passing the same list twice queues
 * the script twice.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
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

/**
 * Passes 0.2f to the BoardBuilder constructor, as Board_030, Board_031 and Board_032 also do.
 */
class Board_029: BoardBuilder(0.2f) {

    override fun getInitialBallCount() = 1

    /**
     * The pieces are plain literals joined with +, so the result is one constant string. The
     * splits carry no meaning of their own, and any edit must keep the full digit sequence exact.
     */
    override fun getInitialState(): String = "0100030402" +
            "0101030301" +
            "0106020204" +
            "0301030305" +
            "0303010204" +
            "0303010004" +
            "0005010402" +
            "0103040104" +
            "0005000603" +
            "0500040006" +
            "0007010601" +
            "07"

    /**
     * Appends the scripted run to the caller's list in insertion order: one sleep, nineteen moves,
     * then play and forward.
     */
    override fun autoplay(actions: MutableList<Action>)
    {
        actions.add(SleepAction(1000.0f))
        // The first five moves chain, each ending on the pair the previous one started from. For
        // example, (3, 4) opens this move and closes the next, and (1, 4) opens the next and
        // closes the one after, so swapping two of them changes the sequence of pairs touched.
        actions.add(MoveAction(3, 4, 1, 0))
        actions.add(MoveAction(1, 4, 3, 4))
        actions.add(MoveAction(3, 5, 1, 4))
        actions.add(MoveAction(0, 4, 3, 5))
        actions.add(MoveAction(0, 3, 0, 4))
        // A new chain starts here: (3, 1) opens this move and is the closing pair of the next one.
        actions.add(MoveAction(3, 1, 1, 1))
        actions.add(MoveAction(1, 6, 3, 1))
        // Ends on (0, 3), the pair that MoveAction(0, 3, 0, 4) started from.
        actions.add(MoveAction(0, 4, 0, 3))
        actions.add(MoveAction(2, 1, 4, 6))
        actions.add(MoveAction(1, 3, 2, 1))
        actions.add(MoveAction(4, 3, 2, 2))
        actions.add(MoveAction(1, 1, 4, 3))
        actions.add(MoveAction(1, 2, 3, 3))
        actions.add(MoveAction(1, 4, 1, 3))
        actions.add(MoveAction(1, 7, 1, 6))
        actions.add(MoveAction(4, 6, 1, 4))
        // The last three moves share x 0 and chain the same way: (0, 5) to (0, 4), then (0, 6) to
        // (0, 5), then (0, 7) to (0, 6).
        actions.add(MoveAction(0, 5, 0, 4))
        actions.add(MoveAction(0, 6, 0, 5))
        actions.add(MoveAction(0, 7, 0, 6))
        // Play and forward are queued only after every move, so in the list they follow the whole
        // move sequence.
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * Places pieces row by row, and no cell is set twice. A cell with no call, such as (1, 1), (1,
     * 2) or (4, 6), gets no piece from this method.
     */
    override fun build(board: Board)
    {
        board.addCurvePath(x = 0, y = 0, TopRight)
        board.addColorFilter(x = 1, y = 0, Blue, Horizontal)

        board.addMerge(x = 2, y = 0, Top, Revert)
        board.addMerge(x = 3, y = 0, Top, Revert)
        board.addCurvePath(x = 4, y = 0, TopLeft, Star, Green)

        // Fixed appears on (0, 1), (3, 2) and (2, 6). The Rotatable pieces are (0, 3), (3, 4) and
        // (3, 5), and of these (0, 3) and (3, 5) are also marked Rotated.
        board.addLinearPath(x = 0, y = 1, Vertical, Star, Blue, Fixed)
        // This path and the one at (3, 2) get no Vertical or Horizontal argument, unlike the other
        // linear paths on this board.
        board.addLinearPath(x = 2, y = 1, Star, Green)
        board.addBrush(x = 3, y = 1, Vertical, Blue)
        board.addLinearPath(x = 4, y = 1, Vertical, Star, Green)

        board.addLinearPath(x = 0, y = 2, Vertical, Star, Blue)
        board.addSource(x = 2, y = 2, Green, Bottom)
        board.addLinearPath(x = 3, y = 2, Star, Green, Fixed)
        board.addLinearPath(x = 4, y = 2, Vertical, Star, Green)

        board.addCurvePath(x = 0, y = 3, TopRight, Rotatable, Rotated)
        board.addMerge(x = 1, y = 3, Top, Revert)
        board.addBrush(x = 2, y = 3, Horizontal, Red)
        // addDoubleCourve fills column 3 at y 3, 4 and 5, and only the one at y 3 lacks Rotatable.
        board.addDoubleCourve(x = 3, y = 3)
        board.addCurvePath(x = 4, y = 3, Star, BottomLeft)

        board.addLinearPath(x = 0, y = 4, Vertical, Star)
        board.addCurvePath(x = 1, y = 4, BottomRight, Star, Red)
        board.addLinearPath(x = 2, y = 4, Horizontal, Star, Red)
        board.addDoubleCourve(x = 3, y = 4, Rotatable)
        board.addCurvePath(x = 4, y = 4, TopLeft, Star, Red)

        board.addLinearPath(x = 0, y = 5, Vertical, Star, Red)
        board.addCurvePath(x = 1, y = 5, TopRight, Star)
        board.addLinearPath(x = 2, y = 5, Horizontal, Star)
        board.addDoubleCourve(x = 3, y = 5, Rotatable, Rotated)
        board.addCurvePath(x = 4, y = 5, BottomLeft, Star)

        // The only target sits at the bottom of column 0, which holds Vertical paths at y 1, 2, 4
        // and 5.
        board.addTarget(x = 0, y = 6, Bottom)
        board.addCurvePath(x = 1, y = 6, BottomRight, Star, Red)
        board.addLinearPath(x = 2, y = 6, Horizontal, Star, Fixed)
        board.addCurvePath(x = 3, y = 6, BottomLeft, Star)

        // Row 7 holds only the star counter and the control button, at the same two cells in all
        // four boards.
        board.addStarCounter(x = 3, y = 7)
        board.addControlButton(x = 4, y = 7)
    }
}
