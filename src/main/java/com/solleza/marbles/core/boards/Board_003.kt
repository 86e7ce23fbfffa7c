/*
 * Defines a single-ball puzzle level on a 0.2f-scale grid. It supplies the starting ball count, a
 * fixed state string, a scripted solution and the tile layout. build places every tile on the
 * given Board by column and row, and the second argument matches the row headings. autoplay
 * appends its demo steps to a list that the caller owns. The state string is returned unchanged,
 * and this class never parses it.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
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
import com.solleza.marbles.core.items.groups.Merges4

/**
 * Level three is built on a grid of scale 0.2f and starts with a single ball.
 */
class Board_003 : BoardBuilder(0.2f) {
    /**
     * One ball matches the level's only source, which is placed at (4, 3) facing Left.
     */
    override fun getInitialBallCount(): Int = 1

    override fun getInitialState(): String =
        "01010100030103020401040001020200020203000103010202030202010401030204020304030101000400000304040200050004020504010305030400060104010604030206030103060204"

    /**
     * Steps are appended, so anything the caller already queued stays ahead of them: one pause,
     * sixteen moves, then play and forward as the last two entries.
     */
    override fun autoplay(actions: MutableList<Action>) {
        actions.add(SleepAction(1000f))
        actions.add(MoveAction(2, 4, 1, 6))
        actions.add(MoveAction(1, 4, 0, 6))
        actions.add(MoveAction(1, 2, 1, 3))
        actions.add(MoveAction(0, 4, 0, 5))
        actions.add(MoveAction(0, 0, 0, 4))
        actions.add(MoveAction(3, 4, 1, 2))
        actions.add(MoveAction(4, 2, 3, 4))
        actions.add(MoveAction(4, 3, 3, 6))
        actions.add(MoveAction(3, 1, 2, 6))
        actions.add(MoveAction(4, 1, 2, 5))
        actions.add(MoveAction(2, 0, 3, 5))
        actions.add(MoveAction(3, 2, 3, 1))
        actions.add(MoveAction(4, 0, 4, 1))
        actions.add(MoveAction(1, 1, 4, 3))
        actions.add(MoveAction(3, 0, 2, 2))
        actions.add(MoveAction(1, 0, 1, 1))
        // Play is queued only after the last MoveAction, so every scripted move comes before it in
        // the list.
        actions.add(PlayAction())
        actions.add(ForwardAction())
    }

    /**
     * apply makes every add call below target the passed board, and the same board reference is
     * also handed to the Merges4 group.
     */
    override fun build(board: Board) {
        board.apply {

            // ROW 1

            addCurvePath(0, 1, TopRight, Star)
            // Unlike the other curves on this board, this one has no direction and no Star, only
            // Rotatable and Rotated.
            addCurvePath(1, 1, Rotatable, Rotated)
            // This merge takes only Revert and no facing direction.
            addMerge(2, 1, Revert)
            addLinearPath(3, 1, Horizontal, Star)
            addTarget(4, 1, Left)

            // ROW 2

            addLinearPath(0, 2, Vertical, Star)
            addLinearPath(1, 2, Vertical, Star)
            addLinearPath(2, 2, Vertical, Star)

            // ROW 3

            addCurvePath(0, 3, BottomRight, Star)

            // The group is anchored at (1, 3) and receives the board itself. No direct add call
            // covers columns 1 and 2 of rows 3 and 4.
            addGroup(Merges4(1, 3, board))

            addLinearPath(3, 3, Horizontal, Star)
            addSource(4, 3, Left)

            // ROW 4

            addCurvePath(0, 4, TopRight, Star)
            // Row 4 places tiles only at columns 0 and 3.
            addCurvePath(3, 4, TopLeft, Star)

            // ROW 5

            addLinearPath(0, 5, Vertical, Star)
            addLinearPath(1, 5, Vertical, Star)
            addLinearPath(2, 5, Vertical, Star)
            addLinearPath(3, 5, Vertical, Star)

            // ROW 6

            addCurvePath(0, 6, BottomRight, Star)
            addCurvePath(1, 6, BottomLeft, Star)
            addCurvePath(2, 6, BottomRight, Star)
            addCurvePath(3, 6, BottomLeft, Star)

            // ROW 7

            addControlButton(4, 7)
            addStarCounter(3, 7)
        }
    }

}
