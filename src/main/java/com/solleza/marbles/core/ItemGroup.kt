/*
 * A set of items dragged together by one touch. onTouchDown records the start point and time, and
 * onTouchMove sets touchDelta, which every member shares. onTouchUp treats a short touch as a
 * click. Otherwise it commits every member to its nearest field and saves the board. A board
 * procedure replays onTouchUp when finishMove is set and, while snapping, shrinks any leftover
 * offset back to zero frame by frame.
 */
package com.solleza.marbles.core

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.marbles.attributes.switches.Play
import java.util.Date
import kotlin.math.max
import kotlin.math.min

open class ItemGroup(val locX:Int, val locY:Int, val board:Board) {
    open fun build() {}
    var fixed:Boolean = false
    var items:MutableList<Item> = mutableListOf()
    var touchDelta:Position = Position()
    var touchPos:Position = Position()
    var touchTime:Long = 0L
    var snapping:Boolean = false
    var finishMove:Boolean = false

    init {
        // Runs on every board update. This lets onTouchUp be triggered from the loop by setting
        // finishMove.
        board.addProcedure {
            if (snapping) snapIn()
            if (finishMove) onTouchUp()
        }
    }

    fun moveAndScale(target: ComponentGroup){
        if (items.size < 1) return

        target.plane = if (isMoving()) 5 else 0
        target.move(items[0].realPosition())
        target.scale(board.builder.fieldSize)
    }

    fun snapIn() {
        if (!snapping) return
        // Each axis moves toward zero by this amount and is clamped so it cannot overshoot. For a
        // step of 0.016, touchDelta.x of 0.05 becomes 0.034, then 0.018, then 0.002, then 0.
        val time = Playground.loopTime * 0.001f

        if (touchDelta.x > 0f) {
            touchDelta.x -= time
            touchDelta.x = max(0f, touchDelta.x)
        }
        if (touchDelta.x < 0f) {
            touchDelta.x += time
            touchDelta.x = min(0f, touchDelta.x)
        }
        if (touchDelta.y > 0f) {
            touchDelta.y -= time
            touchDelta.y = max(0f, touchDelta.y)
        }
        if (touchDelta.y < 0f) {
            touchDelta.y += time
            touchDelta.y = min(0f, touchDelta.y)
        }
        if (!isMoving()) {
            // Counts the group's items on the board, so an empty group snaps back silently.
            if (itemCount() > 0) Sound.snap02.play()

            snapping = false
        }
    }

    fun itemCount():Int {
        var count = 0
        board.items.forEach { if (it.group == this) count++ }
        return count
    }

    fun onTouchDown(touch:Position) {
        snapping = false
        finishMove = false
        touchPos = touch.copy()
        touchTime = Date().time
    }
    fun onTouchMove(touch:Position) {
        if (board.action == Play)
        {
            touchDelta.x = touch.x - touchPos.x
            touchDelta.y = touch.y - touchPos.y
        }
    }
    fun onTouchUp() {
        finishMove = false
        snapping = true

        // A touch shorter than 200 ms counts as a click. The offset stays, and snapping then
        // animates it back to zero.
        if (Date().time - touchTime < 200) {
            for (it in board.items) if (it.group == this) it.onClick()
            return
        }

        board.items.forEach {
            if (it.group == this){
                // This return leaves onTouchUp itself, so one blocked member cancels the whole
                // group's move, and snapping slides the group back.
                if (!it.moveIsPossible()) return
            }
        }

        // The offset is cleared before the fields change, so each item's drawn position lands
        // exactly on its new field.
        touchDelta.x = 0f
        touchDelta.y = 0f

        board.items.forEach {
            if (it.group == this) it.moveToTarget()
        }
        // After a committed move, the selection becomes a fresh empty group.
        board.selection = ItemGroup(0, 0, board)
        board.save()
    }

    fun isMoving():Boolean {
        if (touchDelta.x != 0f || touchDelta.y != 0f) return true
        return false
    }

    fun add(item: Item) {
        item.group = this
        board.add(item)
        items.add(item)
    }
}
