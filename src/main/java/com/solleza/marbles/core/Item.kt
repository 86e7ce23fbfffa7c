/*
 * A piece on the board that follows its group's drag offset and moves to the nearest free field
 * when released. It also passes marbles to the items next to it. Its current field plus the
 * group's touchDelta gives the piece's drawn position. When the drag ends, the group checks
 * moveIsPossible on each member and then calls moveToTarget. Each leave method follows the same
 * order: beforeLeave ages the marble, moveType is set, the neighbour in that direction gets its
 * arrive hook, onLeave may run, and then the marble moves.
 */
package com.solleza.marbles.core

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.marbles.core.moves.FromBottomToDown
import com.solleza.marbles.core.moves.FromLeftToDown
import com.solleza.marbles.core.moves.FromRightToDown
import com.solleza.marbles.core.moves.FromTopToDown

abstract class Item(val board:Board, var locX:Int, var locY:Int) {

    /**
     * solution, field and target all start as the field at the constructor coordinates. Only field
     * changes later, in moveToTarget.
     */
    var solution:Field = board.findField(locX, locY)
    var field:Field = solution
    var target:Field = solution
    /**
     * Each item starts in its own group. ItemGroup.add replaces this when the item joins a shared
     * group.
     */
    var group:ItemGroup = ItemGroup(locX, locY, board)
    var position:Position = Position()

    open fun reset(){}
    open fun onClick() {}
    open fun hasFixed():Boolean = false

    // Move Field
    fun realPosition(): Position =
        Position(x = field.position.x + group.touchDelta.x, y = field.position.y + group.touchDelta.y)

    /**
     * Adds 5 to the plane while the group is dragged, so a dragged piece draws above resting ones.
     * It also updates position, which getNearestField reads.
     */
    fun moveToFieldPosition(target:ComponentGroup, targetPlane:Int) {
        target.plane = targetPlane
        if (group.isMoving()) target.plane += 5
        position.x = field.position.x + group.touchDelta.x
        position.y = field.position.y + group.touchDelta.y
        target.move(realPosition())
        target.scale(board.builder.fieldSize)
    }

    /**
     * Starts with the current field and a cutoff of 100, so if no field is closer than 100, the
     * item stays where it is.
     */
    fun getNearestField(): Field{
        var f = field
        var minimum = 100f
        for (field in board.fields){
            val distance = position.distanceTo(field.position)
            if (distance < minimum) {
                f = field
                minimum = distance
            }
        }
        return f
    }

    // Move
    fun moveIsPossible():Boolean {
        // Rejects a drag whose centre goes past ±0.5 horizontally or ±0.8 vertically.
        if (field.position.x + group.touchDelta.x > 0.5f) return false
        if (field.position.x + group.touchDelta.x < -0.5f) return false
        if (field.position.y + group.touchDelta.y > 0.8f) return false
        if (field.position.y + group.touchDelta.y < -0.8f) return false

        val field = getNearestField()
        board.items.forEach {
            // The move is blocked only by an item from another group. Members of the same group
            // may move onto fields their partners are leaving.
            if (it.field == field && it.group != this.group) return false
        }
        return true
    }
    fun moveToTarget() {
        field = getNearestField()
    }

    open fun arriveFromTop(marble:Marble) {}
    open fun arriveFromRight(marble:Marble) {}
    open fun arriveFromBottom(marble:Marble) {}
    open fun arriveFromLeft(marble:Marble) {}
    /**
     * Reaching the centre clears moveType, so the marble has no move in progress.
     */
    open fun arriveFromCenter(marble:Marble) {
        marble.moveType = null
    }

    open fun onLeave(marble:Marble) {}

    /**
     * Runs first in every leave method, so a marble's age counts how many times it has left an
     * item.
     */
    open fun beforeLeave(marble:Marble) {
        marble.age++
    }

    open fun onPassed25Percent(marble:Marble) {}
    open fun onPassed50Percent(marble:Marble) {}
    open fun onPassed75Percent(marble:Marble) {}


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Move leave
    open fun leaveToLeft(marble:Marble) {
        beforeLeave(marble)

        marble.moveType = FromLeftToDown(this)

        board.items.forEach {
            // Gibt es ein Item links?
            if (it.field.locX == field.locX - 1 && it.field.locY == field.locY) {
                it.arriveFromRight(marble)
            }
        }
        // Runs after the neighbour's arrive hook, right before the marble starts moving.
        if (marble.movingToOther(this)) onLeave(marble)

        marble.move()
    }

    open fun leaveToRight(marble:Marble) {
        beforeLeave(marble)

        marble.moveType = FromRightToDown(this)

        board.items.forEach {
            if (it.field.locX == field.locX + 1 && it.field.locY == field.locY) {
                it.arriveFromLeft(marble)
            }
        }
        if (marble.movingToOther(this)) onLeave(marble)

        marble.move()
    }

    open fun leaveToTop(marble:Marble) {
        beforeLeave(marble)

        marble.moveType = FromTopToDown(this)

        board.items.forEach {
            // The neighbour here is the item whose locY is one greater than this field's.
            if (it.field.locX == field.locX && it.field.locY - 1 == field.locY) {
                it.arriveFromBottom(marble)
            }
        }
        if (marble.movingToOther(this)) onLeave(marble)

        marble.move()
    }

    open fun leaveToBottom(marble:Marble) {
        beforeLeave(marble)

        marble.moveType = FromBottomToDown(this)

        board.items.forEach {
            // The neighbour here is the item whose locY is one less than this field's.
            if (it.field.locX == field.locX && it.field.locY + 1 == field.locY) {
                it.arriveFromTop(marble)
            }
        }
        if (marble.movingToOther(this)) onLeave(marble)

        marble.move()
    }
}
