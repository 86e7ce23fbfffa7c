package com.solleza.framework.graphics

import android.graphics.Matrix
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of everything a surface draws. move, scale and rotate compose within one frame like canvas
 * calls and start again from nothing each frame; angles are in degrees, clockwise on screen.
 */
abstract class Component(val surface: Surface) {
    /** Drawing order, counted from the parent's; -1 takes the component out of play. */
    var plane = 0
    /** A dead component is removed from its parent after the frame's procedures. */
    var death = false

    /**
     * Reset in restartFrame, then built up by move, scale and rotate in this frame's procedures.
     */
    internal val matrix = Matrix()
    internal val procedures = CopyOnWriteArrayList<Procedure>()

    fun move(x: Float, y: Float) {
        // Each call acts inside the previous ones, so after a move the following rotate turns
        // about the moved point, not the old origin.
        matrix.preTranslate(x, y)
    }

    fun move(position: Position) = move(position.x, position.y)

    fun scale(factor: Float) {
        matrix.preScale(factor, factor)
    }

    // y grows upward in the world, so a clockwise turn on screen is a negative one here
    fun rotate(degrees: Float) {
        matrix.preRotate(-degrees)
    }

    fun addProcedure(progress: Float, action: Procedure.(Procedure) -> Unit) {
        procedures.add(Procedure(progress, action))
    }

    fun addProcedure(action: Procedure.(Procedure) -> Unit) = addProcedure(0f, action)

    internal open fun restartFrame() {
        matrix.reset()
    }

    internal open fun runProcedures() {
        for (procedure in procedures) {
            procedure.run()
            // The check follows the run, so every procedure runs at least once, even one added
            // with progress 1. Removing while looping is allowed because the list iterates a
            // snapshot.
            if (procedure.progress >= 1f) procedures.remove(procedure)
        }
    }

    /**
     * Only the component's own plane counts here, not the sum with its parents' planes.
     */
    internal fun outOfPlay() = death || plane == -1
}
