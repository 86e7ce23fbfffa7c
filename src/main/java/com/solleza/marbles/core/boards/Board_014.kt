/*
 * Sets up the largest layout in these files, with a starting ball count of 3. It has Red, Green
 * and Blue sources side by side in row 0, Blocker paths below two of them, Revert merges at 2,2
 * and 2,3, and a ColorTargets group anchored at 0,5. autoplay queues a pause, twenty moves, then
 * play and forward, in that order, into the caller's list.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Blocker
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction
import com.solleza.marbles.core.items.groups.ColorTargets

class Board_014 : BoardBuilder(0.2f) {
    /**
     * Joins 84 two-character pieces into a 168-character string, the longest of the four boards.
     */
    override fun getInitialState(): String = "" + "02" + "00" + "00" + "03" + "03" + "00" + "03" + "01" + "02" + "01" + "00" + "04" + "03" + "01" + "03" + "04" + "02" + "02" + "03" + "02" + "03" + "02" + "00" + "07" + "04" + "02" + "03" + "03" + "02" + "03" + "00" + "06" + "03" + "03" + "01" + "07" + "04" + "03" + "04" + "02" + "02" + "04" + "00" + "05" + "00" + "05" + "01" + "03" + "01" + "05" + "02" + "03" + "00" + "06" + "01" + "04" + "01" + "06" + "02" + "04" + "00" + "07" + "01" + "05" + "01" + "07" + "02" + "05" + "02" + "05" + "01" + "06" + "03" + "05" + "04" + "06" + "04" + "06" + "03" + "05" + "00" + "02" + "01" + "01"

    override fun getInitialBallCount(): Int = 3

    override fun autoplay(actions: MutableList<Action>) {
        // Waits 1000f before the first move.
        actions += SleepAction(1000f)
        // Many pairs recur across the twenty moves. For example, 0,3 is the first pair of the
        // second move, the last pair of the fifteenth and the first pair of the sixteenth, so
        // these calls must keep this order.
        actions += MoveAction(3, 1, 3, 0)
        actions += MoveAction(0, 3, 2, 0)
        actions += MoveAction(3, 3, 3, 1)
        actions += MoveAction(0, 4, 2, 1)
        actions += MoveAction(3, 2, 2, 2)
        actions += MoveAction(0, 7, 3, 2)
        actions += MoveAction(4, 2, 4, 3)
        actions += MoveAction(3, 4, 4, 2)
        actions += MoveAction(0, 5, 3, 4)
        actions += MoveAction(0, 6, 3, 3)
        actions += MoveAction(1, 6, 4, 5)
        actions += MoveAction(1, 7, 4, 4)
        actions += MoveAction(1, 3, 0, 5)
        actions += MoveAction(4, 6, 0, 3)
        actions += MoveAction(3, 5, 4, 6)
        actions += MoveAction(0, 3, 3, 5)
        // The last four moves end at 2,5, 2,3, 2,4 and 3,3, in that order. 3,3 is also the last
        // pair of the tenth move and the first pair of the eighteenth.
        actions += MoveAction(4, 5, 2, 5)
        actions += MoveAction(3, 3, 2, 3)
        actions += MoveAction(3, 4, 2, 4)
        actions += MoveAction(4, 4, 3, 3)
        actions += PlayAction()
        actions += ForwardAction()
    }

    override fun build(board: Board) {
        // All three sources face Top. The Red one lists its color first, and the other two list
        // their direction first.
        board.addSource(2, 0, Red, Top)
        board.addSource(3, 0, Top, Green)
        board.addSource(4, 0, Top, Blue)

        board.addLinearPath(2, 1, Vertical, Star, Red)
        // Blocker is on the paths at 3,1, 4,1 and 4,2; the one at 4,2 lists Blocker before
        // Vertical.
        board.addLinearPath(3, 1, Vertical, Blocker)
        board.addLinearPath(4, 1, Vertical, Blocker)

        // Both Revert merges face Right, while the merges at 2,5 and 3,6 face Bottom and carry no
        // Revert.
        board.addMerge(2, 2, Right, Revert)
        board.addCurvePath(3, 2, BottomLeft, Star, Green)
        board.addLinearPath(4, 2, Blocker, Vertical)

        board.addMerge(2, 3, Right, Revert)
        board.addLinearPath(3, 3, Horizontal)
        board.addCurvePath(4, 3, BottomLeft, Star, Blue)

        board.addLinearPath(2, 4, Vertical, Star, Blue)
        // The group is anchored at 0,5 and gets the board. No single call here places anything in
        // columns 0 or 1 from row 3 down.
        board.addGroup(ColorTargets(0, 5, board))

        board.addMerge(2, 5, Bottom)
        board.addCurvePath(3, 5, TopLeft, Star, Green)

        board.addLinearPath(2, 6, Star, Horizontal)
        board.addMerge(3, 6, Bottom)
        board.addCurvePath(4, 6, TopLeft, Star, Blue)

        board.addLinearPath(2, 7, Horizontal, Star)
        board.addLinearPath(3, 7, Horizontal, Star)
        board.addCurvePath(4, 7, BottomLeft, Star, Blue)

        // The star counter is added before the control button here, the reverse of Board_011's
        // order.
        board.addStarCounter(0, 1)
        board.addControlButton(0, 2)
    }
}
