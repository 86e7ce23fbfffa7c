package com.solleza.framework.graphics

import kotlin.math.hypot

/**
 * A point in world units: x from -0.5 to 0.5 across the board, y from -0.8 to 0.8, y growing upward.
 */
class Position(var x: Float = 0f, var y: Float = 0f) {

    fun copy(): Position = Position(x, y)

    fun copyFrom(other: Position) {
        x = other.x
        y = other.y
    }

    /**
     * From (0, 0) to (0.3, 0.4) the distance is 0.5.
     */
    fun distanceTo(other: Position): Float = hypot(x - other.x, y - other.y)

    override fun toString(): String = "($x, $y)"
}
