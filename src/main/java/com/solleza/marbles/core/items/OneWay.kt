/*
 * A grid item that lets marbles pass straight through along one axis and turns back any marble
 * moving against its arrow. Arrival handlers give a marble a straight move only when its entry
 * axis matches `direction`. At the halfway point, `onPassed50Percent` checks the move against
 * `direction` and calls `goBack`, which swaps the marble for a new one heading back out. A
 * per-frame procedure bobs the arrow image and rotates the whole group to match `direction`.
 */
package com.solleza.marbles.core.items

import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.moves.FromBottomToTop
import com.solleza.marbles.core.moves.FromCenterToBottom
import com.solleza.marbles.core.moves.FromCenterToLeft
import com.solleza.marbles.core.moves.FromCenterToRight
import com.solleza.marbles.core.moves.FromCenterToTop
import com.solleza.marbles.core.moves.FromLeftToRight
import com.solleza.marbles.core.moves.FromRightToLeft
import com.solleza.marbles.core.moves.FromTopToBottom

class OneWay(board: Board, locX: Int, locY: Int, vararg val options: Attribute) : Item(board, locX, locY) {

    /**
     * Top remains when no option is one of the four sides, because `reset` assigns only on a
     * match.
     */
    var direction: Attribute = Top

    init {
        reset()
        board.addComponentGroup { componentGroup ->
            var animation = 0f
            componentGroup.addImageComponent(400, 3)
            componentGroup.addImageComponent(400, 68) {
                it.addProcedure { procedure ->
                    it.move(0f, 0.02f + procedure.sin(animation) * 0.04f)
                    it.scale(0.8f)
                }
            }
            componentGroup.addProcedure {
                animation += componentGroup.surface.loopTime * 0.3f
                // Wraps the angle so it stays bounded, e.g. 359 plus 3 gives 362, which becomes 2.
                if (animation > 360) animation -= 360f
                moveToFieldPosition(componentGroup, 1)
                // Rotation is applied after `moveToFieldPosition` on every frame, so changing
                // `direction` takes effect on the next loop.
                componentGroup.rotate(when(direction) {
                    Top         -> 0f
                    Right       -> 90f
                    Bottom      -> 180f
                    Left        -> 270f
                    else        -> 0f
                })
            }
        }
    }

    override fun arriveFromTop(marble: Marble) {
        // On a horizontal one-way, a marble arriving from the top gets no new move type here.
        if (listOf(Top, Bottom).contains(direction))
            marble.moveType = FromTopToBottom(this)
    }

    override fun arriveFromRight(marble: Marble) {
        if (listOf(Left, Right).contains(direction))
            marble.moveType = FromRightToLeft(this)
    }

    override fun arriveFromLeft(marble: Marble) {
        if (listOf(Left, Right).contains(direction))
            marble.moveType = FromLeftToRight(this)
    }

    override fun arriveFromBottom(marble: Marble) {
        if (listOf(Top, Bottom).contains(direction))
            marble.moveType = FromBottomToTop(this)
    }

    // A marble travelling against the allowed direction is turned back at the center
    override fun onPassed50Percent(marble: Marble) {
        // Marbles flagged as decreasing are never turned back.
        if (marble.decreasing) return
        if (direction == Bottom && marble.move is FromBottomToTop)
            goBack(marble, Bottom)
        if (direction == Left && marble.move is FromLeftToRight)
            goBack(marble, Left)
        if (direction == Right && marble.move is FromRightToLeft)
            goBack(marble, Right)
        if (direction == Top && marble.move is FromTopToBottom)
            goBack(marble, Top)
    }

    // Replaces the marble with a new one leaving the center towards the given side
    fun goBack(marble: Marble, direction: Attribute) {
        // The replacement marble copies the old one's color and position, with size set to 1.
        val newMarble = Marble(board, field)
        newMarble.size = 1f
        newMarble.color = marble.color
        newMarble.position.copyFrom(marble.position)
        newMarble.move(when (direction) {
            Top         -> FromCenterToTop(this)
            Right       -> FromCenterToRight(this)
            Bottom      -> FromCenterToBottom(this)
            Left        -> FromCenterToLeft(this)
            else        -> null
        })
        // The old marble is flagged dead and removed from `board.marbles`, so only the new one
        // continues.
        marble.death = true
        board.marbles.remove(marble)
    }

    override fun reset() {
        // The last side attribute in `options` wins, e.g. options (Left, Top) give Top.
        options.forEach {
            if (it == Left || it == Right || it == Top || it == Bottom)
                direction = it
        }
    }
}
