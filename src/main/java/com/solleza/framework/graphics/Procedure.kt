package com.solleza.framework.graphics

import kotlin.math.PI
import kotlin.math.sin

/**
 * A step that runs every frame; once its progress is 1 or more after a run, it is dropped.
 */
class Procedure(var progress: Float, private val action: Procedure.(Procedure) -> Unit) {

    fun run() = action(this)

    /** Ends the procedure after this run. */
    fun finish() {
        progress = 1f
    }

    /**
     * Degrees to radians: 90 becomes pi/2, so sin(90f) is 1.
     */
    fun sin(degrees: Float): Float = sin(degrees * PI / 180.0).toFloat()

    // progress as a quarter turn: 0 at progress 0, 1 at progress 1
    fun sin90(): Float = sin(progress * 90f)

    /**
     * Equal to cos(progress * 90): 1 at progress 0, 0 at progress 1.
     */
    fun cos90(): Float = sin(90f + progress * 90f)

    // progress as a half turn: 0 at both ends, 1 halfway
    fun sin180(): Float = sin(progress * 180f)
}
