/*
 * Defines one puzzle board as a set of literals. build places items on a grid addressed by (x, y),
 * with x from 0 to 4 and y from 0 to 7. getInitialState and getInitialBallCount return fixed
 * values, and autoplay appends a scripted action sequence to the caller's list. The class keeps no
 * state, and every override either returns a constant or calls Board and list methods directly, so
 * the only ordering is the order of those calls. Rows 0 to 6 hold the paths, duplicators, merges,
 * brush, source and target, and row 7 holds the star counter and control button.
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
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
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

class Board_026: BoardBuilder(0.2f)
{
    override fun getInitialState(): String
    {
        // The state string is returned as a literal, and nothing in this class computes it or
        // checks it against the layout that build creates.
        return "01000000020001000300020204000402010102040201010103010201040103000102000102020102030202000402030101030003030300040104000202040103030403030305030404050400020603020306020604060104"
    }

    override fun getInitialBallCount(): Int
    {
        // The starting ball count is a literal, not derived from the duplicators or the source
        // that build places.
        return 7
    }

    override fun autoplay(actions: MutableList<Action>)
    {
        // A 1000f pause is queued before any move, so the scripted moves begin only after it.
        actions.add(SleepAction(1000f))
        // Each MoveAction takes four Ints. The first and third stay within 0 to 4 and the second
        // and fourth within 0 to 6, matching the x and y ranges used in build. Steps depend on
        // each other: (3, 4) is the first pair in one move and the second pair in the very next,
        // so reordering these lines changes the outcome.
        actions.add(MoveAction(1, 4, 4, 6))
        actions.add(MoveAction(3, 0, 4, 5))
        actions.add(MoveAction(0, 2, 1, 4))
        actions.add(MoveAction(3, 4, 3, 5))
        actions.add(MoveAction(3, 3, 3, 4))
        actions.add(MoveAction(2, 1, 3, 3))
        actions.add(MoveAction(2, 6, 3, 6))
        actions.add(MoveAction(3, 2, 2, 6))
        actions.add(MoveAction(2, 2, 3, 2))
        actions.add(MoveAction(1, 2, 2, 2))
        actions.add(MoveAction(2, 4, 1, 2))
        actions.add(MoveAction(4, 0, 4, 1))
        actions.add(MoveAction(4, 2, 4, 0))
        actions.add(MoveAction(0, 0, 3, 0))
        actions.add(MoveAction(3, 1, 4, 2))
        actions.add(MoveAction(4, 5, 2, 1))
        actions.add(MoveAction(1, 0, 4, 5))
        actions.add(MoveAction(2, 0, 1, 0))
        actions.add(MoveAction(2, 1, 2, 0))
        actions.add(MoveAction(0, 4, 3, 1))
        actions.add(MoveAction(0, 1, 2, 1))
        actions.add(MoveAction(0, 3, 2, 4))
        actions.add(MoveAction(1, 2, 0, 1))
        actions.add(MoveAction(1, 1, 1, 2))
        actions.add(MoveAction(0, 1, 1, 1))
        // Cell (0, 0) gets no item in build, yet from here on it alternates as second pair, first
        // pair, second pair and first pair, acting as a spare slot that other cells pass through.
        actions.add(MoveAction(1, 0, 0, 0))
        actions.add(MoveAction(3, 0, 1, 0))
        actions.add(MoveAction(0, 0, 3, 0))
        actions.add(MoveAction(4, 3, 0, 0))
        actions.add(MoveAction(2, 0, 4, 3))
        actions.add(MoveAction(0, 0, 2, 0))
        // PlayAction and ForwardAction are appended after the final move, so they are always the
        // last two entries.
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    override fun build(board: Board)
    {
        // Items are added row by row from y = 0. Row 0 leaves x = 0 empty and ends in a target at
        // (4, 0) facing Left.
        board.addCurvePath(1, 0, TopRight, Star, Blue)
        board.addCurvePath(2, 0, TopLeft, Star, Blue)
        board.addCurveBlocker(3, 0, TopRight, Circle)
        board.addTarget(4, 0, Left)

        // The duplicators at (1, 1) and (1, 4) are both given three Ball props.
        board.addDuplicator(1, 1, Ball, Ball, Ball)
        board.addLinearPath(2, 1)
        board.addCurvePath(3, 1, BottomRight, Star, Red)
        board.addCurvePath(4, 1, TopLeft, Star, Red)

        board.addLinearPath(1, 2, Star)
        board.addLinearPath(2, 2, Circle, On)
        board.addCurvePath(3, 2, TopRight, Star, Red)
        board.addCurvePath(4, 2, BottomLeft, Star, Blue)

        board.addLinearPath(1, 3, Star)
        board.addBrush(2, 3, Vertical, Red)
        board.addCurvePath(3, 3, BottomRight, Star, Red)
        board.addCurvePath(4, 3, TopLeft, Star, Blue)

        board.addDuplicator(1, 4, Ball, Ball, Ball)
        board.addLinearPath(2, 4, Star)
        board.addCurvePath(3, 4, TopRight, Star, Red)
        board.addCurveBlocker(4, 4, BottomLeft, Circle)

        // This is the board's only source: Blue and facing Right, next to the merge at (1, 5) in
        // the same row.
        board.addSource(0, 5, Blue, Right)
        board.addMerge(1, 5, Left, Revert)
        board.addLinearPath(2, 5, Star, Red)
        board.addCurvePath(3, 5, BottomRight, Star, Blue)
        board.addCurvePath(4, 5, TopLeft, Star, Blue)

        // Row 6 mixes curves that have no color argument with colored ones, so addCurvePath and
        // addLinearPath accept calls with or without a color.
        board.addCurvePath(1, 6, BottomRight, Star)
        board.addMerge(2, 6, Bottom, Revert)
        board.addLinearPath(3, 6, Horizontal, Star, Blue)
        board.addCurvePath(4, 6, BottomLeft, Star)

        // Row 7 holds only the star counter and the control button, with no path pieces.
        board.addStarCounter(0, 7)
        board.addControlButton(1, 7)
    }
}
