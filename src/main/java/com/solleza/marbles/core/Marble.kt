/*
 * Represents a marble on the board. At construction it registers itself with the board and sets up
 * a sprite chosen by its color, and its procedure places and scales it from position and size.
 * Callers advance it by passing the previous progress to moveForward, which checks it against
 * every board marble and fires the item's threshold callbacks. move() hands control to the held
 * Move's start.
 */
package com.solleza.marbles.core

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.utils.Logger
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import kotlin.random.Random

class Marble(val board : Board, val field : Field) : ComponentGroup(Playground) {
    val position = field.position.copy()

    var move : Move? = null
    var speed = 1f
    var color : Attribute = Red
    var jump = 0f
    var age = 0
    var size = 0f
    var decreasing = false

    init{
        plane = 4
        board.addComponent(this)
        board.marbles.add(this)
        addImageComponent (100, 3 ) { imageComponent ->
            imageComponent.addProcedure(0f) {
                // sprite frame matching the marble's color
                imageComponent.index = when (this@Marble.color) {
                    Red -> 3
                    Green -> 4
                    Blue -> 5
                    else -> 0
                }
            }
        }
        addProcedure(0f) {
            this@Marble.move(position)
            // The scale is half a field at size 1 and falls toward zero as decrease lowers size.
            this@Marble.scale(board.builder.fieldSize * 0.5f * size)
        }
    }

    fun moveForward(lastProgress : Float, item : Item ) : Float {
        checkCollision(item)
        // Example: lastProgress 0.4, loopTime 16, speed 1 and speedFactor 1 give 0.416, which
        // crosses no threshold.
        val progress = lastProgress + Playground.loopTime * 0.001f * speed * Playground.speedFactor
        var delta = 0f
        // The else-if chain fires at most one callback per call, and the 50% check comes first.
        // Age stops rising at 1000.
        if ((lastProgress <= 0.5f) && (progress > 0.5f)) {
            if (age < 1000 ) age++
            item.onPassed50Percent(this)
        } else if ((lastProgress <= 0.25f) && (progress > 0.25f)) {
            item.onPassed25Percent(this)
        } else if ((lastProgress <= 0.75f) && (progress > 0.75f)) {
            item.onPassed75Percent(this)
        }
        if (jump > 0f) {
            delta += jump
            jump = 0f
        }
        return progress + delta
    }

    private fun checkCollision(item: Item) {
        board.marbles.forEach {
            checkCollision(it)
        }
    }

    private fun checkCollision(other : Marble) {
        if (this == other) return
        if (this.plane != other.plane) return
        // A marble whose age is zero never collides, so it must pass an item's midpoint before it
        // can.
        if (this.age * other.age == 0) return
        if (this.decreasing) return

        // Marbles collide when their centers are less than a quarter field apart. Both marbles
        // shrink, and an explosion grows at the other marble's position with a fixed random
        // rotation until its progress reaches 1.
        if (position.distanceTo(other.position) < board.builder.fieldSize / 4) {
              decrease()
            other.decrease()
            Sound.explode.play()
            board.addImageComponent(400, 121) { imageComponent ->
                val position = other.position.copy()
                val rotation = Random.nextFloat() * 360f
                imageComponent.addProcedure(0f) {
                    progress += Playground.loopTime * 0.003f * speed * Playground.speedFactor
                    if (progress < 1f) {
                        imageComponent.move(position)
                        imageComponent.scale(board.builder.fieldSize * progress)
                        imageComponent.rotate(rotation)
                    } else {
                        imageComponent.plane = -1
                    }
                }
            }
        }
    }

    fun move() {
        Logger.info(this, "move: $move")
        move?.start(this)
    }

    fun move(move : Move?) {
        setMoveType(move)
        move()
    }

    fun setMoveType(value: Move?) {
        move = value
    }

    var moveType: Move?
        get() = move
        /**
         * JvmName stops the generated setter from clashing with the explicit setMoveType method on
         * the JVM.
         */
        @JvmName("changeMoveType") set(value) = setMoveType(value)

    /**
     * True only when a move is set and it targets a different item.
     */
    fun movingToOther(item: Item): Boolean {
        return if (move != null) {
            move?.item != item
        } else false
    }

    fun decrease() {
        // The flag makes repeated calls start only one shrink. Size goes from 1 to 0, and then the
        // marble leaves board.marbles and is marked dead.
        if (!decreasing) {
            decreasing = true
            addProcedure(0f) {
                progress += Playground.loopTime * 0.003f * Playground.speedFactor
                if (progress < 1f) {
                    size = 1f - progress
                } else {
                    board.marbles.remove(this@Marble)
                    death = true
                }
            }
        }
    }

}
