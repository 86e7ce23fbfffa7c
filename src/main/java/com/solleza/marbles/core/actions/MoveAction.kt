/*
 * Replays a drag of one piece as a series of synthetic touches. The first call presses down on the
 * piece's current field and measures the distance to the target. Each later call slides the touch
 * toward the target and feeds it to the piece's group. The action finishes once the touch is close
 * enough to the target.
 */
package com.solleza.marbles.core.actions

import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.Logger
import com.solleza.marbles.core.Action
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Field
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Playground
import kotlin.math.abs

class MoveAction(
    val fromX: Int,
    val fromY: Int,
    val toX: Int,
    val toY: Int
) : Action() {

    lateinit var item: Item

    lateinit var target: Field

    var touch = Position()

    /**
     * These hold the total x and y distances. Scaling each frame's step by them makes both axes
     * arrive together, so the touch moves in a straight line.
     */
    var stepX = 1f
    var stepY = 1f

    override fun process(board: Board) {
        if (!processing) {
            // first run
            Logger.info(this, "processing start")
            processing = true
            // Picks the item that currently stands on the source field; if several match, the last
            // one wins.
            for (candidate in board.items) {
                if (candidate.field.locX == fromX && candidate.field.locY == fromY) {
                    item = candidate
                }
            }
            target = board.findField(toX, toY)
            touch.copyFrom(item.field.position)
            stepX = abs(target.position.x - touch.x)
            stepY = abs(target.position.y - touch.y)
            Logger.info(this, "zavo: step-x: $stepX")
            Logger.info(this, "zavo: step-y: $stepY")
            board.onTouchDown(touch)
            return
        }
        // The move finishes within an eighth of a field. With fieldSize 0.2, the touch must come
        // within 0.025 of the target's position.
        if (touch.distanceTo(target.position) < board.builder.fieldSize / 8) {
            // finish
            Logger.info(this, "processing finish")
            finish = true
            board.selection.finishMove = true
            return
        } else {
            Logger.info(this, "kolog kologprocessing move: $touch")
        }
        // Each frame covers loopTime * speedFactor * 0.0008 of the full distance. With speedFactor
        // 1, a move needs at most 1250 units of accumulated loop time, whatever its length.
        val grade = Playground.speedFactor * 0.0008f
        val dx = Playground.loopTime * grade * stepX
        val dy = grade * Playground.loopTime * stepY
        // A step that would overshoot snaps onto the target coordinate instead.
        if (touch.x < target.position.x) {
            if (touch.x < target.position.x - dx) {
                touch.x += dx
            } else touch.x = target.position.x
        }
        if (touch.x > target.position.x) {
            if (touch.x > target.position.x + dx) {
                touch.x -= dx
            } else touch.x = target.position.x
        }
        if (touch.y < target.position.y) {
            if (touch.y < target.position.y - dy) {
                touch.y += dy
            } else touch.y = target.position.y
        }
        if (touch.y > target.position.y) {
            if (touch.y > target.position.y + dy) {
                touch.y -= dy
            } else touch.y = target.position.y
        }
        item.group.onTouchMove(touch)
    }


}
