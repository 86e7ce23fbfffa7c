/*
 * Defines a board on a grid of paths, merges, a source, a target, a star counter and a control
 * button, with field size 0.2 and two starting balls. Its starting state displaces two pieces, and
 * its autoplay script puts them back and then runs the marbles.
 */
package com.solleza.marbles.core.boards

import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.BottomLeft
import com.solleza.marbles.attributes.directions.BottomRight
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.TopLeft
import com.solleza.marbles.attributes.directions.TopRight
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.Fixed
import com.solleza.marbles.attributes.props.Rotatable
import com.solleza.marbles.attributes.props.Rotated
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.attributes.switches.Circle
import com.solleza.marbles.attributes.switches.Off
import com.solleza.marbles.attributes.switches.On
import com.solleza.marbles.attributes.switches.Square
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.actions.ForwardAction
import com.solleza.marbles.core.actions.MoveAction
import com.solleza.marbles.core.actions.PlayAction
import com.solleza.marbles.core.actions.SleepAction

class Board_001 : BoardBuilder(0.2f) {

    /**
     * After a 1000-unit pause, the two moves undo the starting displacement. PlayAction then
     * clicks the control button, and ForwardAction clicks it again once the board reports Next and
     * the marbles are gone.
     */
    override fun autoplay(actions: MutableList<Action>) {

        actions.add(SleepAction(1000f))

        actions.add(MoveAction(1, 4, 3, 1))
        actions.add(MoveAction(3, 4, 4, 3))

        actions.add(PlayAction())
        actions.add(ForwardAction())

    }

    /**
     * Holds two entries: solution (3,1) starts on field (1,4), and solution (4,3) starts on field
     * (3,4). That is why autoplay moves (1,4) to (3,1) and (3,4) to (4,3).
     */
    override fun getInitialState(): String {
        return "0301010404030304"
    }

    override fun getInitialBallCount(): Int {
        return 2
    }

    /**
     * Columns run 0 to 4 and rows 0 to 7. No call here places anything on (1,4) or (3,4), the
     * fields that the starting state moves pieces onto.
     */
    override fun build(board: Board) {

        board.addControlButton(0, 6)

        board.addCurvePath(0, 0, TopRight, Star)
        board.addLinearPath(1, 0, Horizontal)
        board.addSource(2, 0, Left, Red)

        board.addCurvePath(0, 1, BottomRight, Star)
        board.addLinearPath(1, 1, Horizontal, )
        board.addCurvePath(3, 0, TopRight, Star)
        board.addCurveBlocker(4, 0, TopLeft, Circle)
        board.addLinearPath(2, 1, Horizontal, Circle, On, Fixed)
        board.addBridgePath(3, 1)
        board.addCurvePath(4, 1, BottomLeft, Star)

        board.addCurvePath(0, 2, TopRight)
        board.addLinearPath(1, 2, Horizontal, Star, Fixed)
        board.addLinearPath(2, 2, Horizontal, Star)
        board.addBridgePath(3, 2, Rotated)
        board.addCurvePath(4, 2, TopLeft, Star)

        board.addCurvePath(0, 3, BottomRight)
        board.addDuplicator(2, 3, Horizontal, Ball)
        board.addLinearPath(1, 3, Horizontal, Square, Off)
        board.addMerge(3, 3, Bottom)
        board.addMerge(4, 3, Left)
        board.addLinearPath(4, 4, Vertical, Star, On, Fixed)

        board.addCurveBlocker(1, 5, TopRight, Square)
        board.addLinearPath(2, 5, Horizontal, Off, Fixed)
        board.addCurvePath(3, 5, TopLeft, Rotatable)
        board.addMerge(4, 5, Left)

        board.addLinearPath(1, 6, Vertical, Star)
        board.addCurvePath(2, 6, TopRight)
        board.addCrossPath(3, 6)
        board.addCurvePath(4, 6, BottomLeft, Star)

        board.addTarget(1, 7, Bottom)
        board.addCurvePath(2, 7, BottomRight, Star)
        board.addCurvePath(3, 7, BottomLeft, Star)
        board.addStarCounter(0, 7)


    }

}
