package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.states.Revert
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.moves.FromBottomToCenter
import com.solleza.marbles.core.moves.FromCenterToBottom
import com.solleza.marbles.core.moves.FromCenterToLeft
import com.solleza.marbles.core.moves.FromCenterToRight
import com.solleza.marbles.core.moves.FromCenterToTop
import com.solleza.marbles.core.moves.FromLeftToCenter
import com.solleza.marbles.core.moves.FromRightToCenter
import com.solleza.marbles.core.moves.FromTopToCenter

/**
 * An item whose centre piece turns between the exits named by its direction options (Bottom 0,
 * Left 90, Top 180, Right 270 degrees) and carries a marble from the centre out of the exit it
 * stops at.
 */
class Rotator(board: Board, locX: Int, locY: Int, vararg val options: Attribute) : Item(board, locX, locY) {
    /**
     * True when a Revert option is present; angles then decrease instead of increase, both when
     * turning and when picking the next exit.
     */
    var revert: Boolean = false

    /**
     * Current angle in degrees, kept within 0 to 360 by rotateToTarget.
     */
    var rotation = 0f
    var rotationTarget = 0f

    /**
     * Angle of the last direction option listed; reset turns the piece back to it.
     */
    var start = 0f
    /**
     * Multiplies the turn step: 1 while a marble is being carried, 3 after reset.
     */
    var speed = 0f

    init {
        this.speed = 1f
        // Runs before the graphics are built, so revert is already set when the spinning image is
        // chosen below.
        reset()
        board.addComponentGroup {
            createEntrys(this)

            addComponentGroup {
                addImageComponent(400, 105)
                // Each frame the group turns only while rotation differs from its target, then it
                // is drawn at the current angle.
                addProcedure {
                    if (rotation != rotationTarget) {
                        rotateToTarget()
                    }
                    this@addComponentGroup.rotate(rotation)
                    this@addComponentGroup.scale(0.9f)
                }
            }
            if (revert) {
                addImageComponent(400, 106) {
                    var angle = 0f

                    addProcedure {
                        // The spinning image turns 0.05 degrees per loopTime unit, ignoring
                        // Playground.speedFactor, and wraps into 0 to 360.
                        angle -= this@addImageComponent.surface.loopTime * 0.05f
                        if (angle < 0) angle += 360f
                        this@addImageComponent.rotate(angle)
                    }
                }
            } else {
                addImageComponent(400, 107) {
                    var angle = 0f

                    addProcedure {
                        angle += this@addImageComponent.surface.loopTime * 0.05f
                        if (angle > 360) angle -= 360f
                        this@addImageComponent.rotate(angle)
                    }
                }
            }

            addProcedure { moveToFieldPosition(this@addComponentGroup, 1) }
        }
    }

    fun rotateToTarget() {
        val lastRotation = this.rotation
        if (revert) {
            // Each step is 0.1 degrees per loopTime unit, scaled by speed and
            // Playground.speedFactor.
            this.rotation -= (0.1f * Playground.loopTime * speed) * Playground.speedFactor
            if (this.rotation < 0) {
                this.rotation += 360f
                // After wrapping past 0, the angle would move away from a target of 0, and
                // hasPassedTargetFrom could not detect the crossing, so it snaps here instead.
                if (rotationTarget == 0f) this.rotation = 0f
            }
        } else {
            this.rotation += (0.1f * Playground.loopTime * speed) * Playground.speedFactor
            if (this.rotation > 360f) {
                this.rotation -= 360f
                // Example: at 350 with target 0 and a step of 15, rotation becomes 365, wraps to
                // 5, then snaps to 0.
                if (rotationTarget == 0f) this.rotation = 0f
            }
        }
        // Snaps to the target once a step overshoots it, so the exact angle comparisons in
        // arriveFromCenter and the arrive methods can match; e.g. a step from 80 to 95 with target
        // 90 ends at 90.
        if (hasPassedTargetFrom(lastRotation)) this.rotation = rotationTarget
    }

    fun hasPassedTargetFrom(lastRotation: Float): Boolean {
        return when (revert) {
            true -> lastRotation > rotationTarget && rotation <= rotationTarget
            else -> lastRotation < rotationTarget && rotation >= rotationTarget
        }
    }

    private fun createEntrys(component: ComponentGroup) {
        options.forEach { option ->
            if (option in listOf(Left, Top, Right, Bottom)) {
                // A Bottom option falls to the else branch and gives 0; with several directions,
                // rotation and start end at the last one.
                val startRotation = when (option) {
                    Left -> 90f
                    Top -> 180f
                    Right -> 270f
                    else -> 0f
                }

                this.rotation = startRotation
                this.start = startRotation

                // Each direction option adds an exit image fixed at its own angle.
                component.addImageComponent(400, 40) {
                    addProcedure {
                        this@addImageComponent.rotate(startRotation)
                    }
                }
            }
        }
    }

    // Options are listed twice so the neighbouring exit wraps around in both directions.
    fun setRotationTarget() {
        // Example for options Bottom, Left, Top: the list is 0, 90, 180, 0, 90, 180. Going forward
        // from 180 takes index 2 + 1, so the target is 0. Reverted from 0, it takes last index 3 -
        // 1, so the target is 180. Non-direction options add nothing, and both lookups need
        // rotation to be one of the listed angles.
        val exitAngles = mutableListOf<Float>()
        (0 until 2).forEach { _ ->
            options.forEach { option ->
                when (option) {
                    Bottom -> exitAngles.add(0f)
                    Left -> exitAngles.add(90f)
                    Top -> exitAngles.add(180f)
                    Right -> exitAngles.add(270f)
                }
            }
        }

        rotationTarget = when (revert) {
            true -> exitAngles[exitAngles.lastIndexOf(rotation) - 1]
            else -> exitAngles[exitAngles.indexOf(rotation) + 1]
        }
    }

    override fun arriveFromCenter(marble: Marble) {
        super.arriveFromCenter(marble)

        this.speed = 1f
        setRotationTarget()

        // Polled each frame; once the turn settles on its target, the marble leaves by the exit at
        // that angle and the procedure ends.
        marble.addProcedure {
            if (rotation == rotationTarget && rotation == 0f) {
                marble.move(FromCenterToBottom(this@Rotator))
                finish()
            }
            if (rotation == rotationTarget && rotation == 90f) {
                marble.move(FromCenterToLeft(this@Rotator))
                finish()
            }
            if (rotation == rotationTarget && rotation == 180f) {
                marble.move(FromCenterToTop(this@Rotator))
                finish()
            }
            if (rotation == rotationTarget && rotation == 270f) {
                marble.move(FromCenterToRight(this@Rotator))
                finish()
            }
        }
    }

    override fun arriveFromTop(marble: Marble) {
        when {
            // Only an entry facing the top (180) takes the marble in; otherwise the item on the
            // marble's current move gets it as arriving from the opposite side. The other three
            // arrive methods follow the same rule with their own angles.
            rotation == 180f -> marble.setMoveType(FromTopToCenter(this))
            else -> marble.move?.item?.arriveFromBottom(marble)
        }
    }

    override fun arriveFromRight(marble: Marble) {
        when {
            rotation == 270f -> marble.setMoveType(FromRightToCenter(this))
            else -> marble.move?.item?.arriveFromLeft(marble)
        }
    }

    override fun arriveFromLeft(marble: Marble) {
        when {
            rotation == 90f -> marble.setMoveType(FromLeftToCenter(this))
            else -> marble.move?.item?.arriveFromRight(marble)
        }
    }

    override fun arriveFromBottom(marble: Marble) {
        when {
            rotation == 0f -> marble.setMoveType(FromBottomToCenter(this))
            else -> marble.move?.item?.arriveFromTop(marble)
        }
    }

    override fun reset() {
        options.forEach { option ->
            when (option) {
                // revert is only set here and never cleared.
                Revert -> this.revert = true
                Left -> this.start = 90f
                Top -> this.start = 180f
                Right -> this.start = 270f
                Bottom -> this.start = 0f
            }
        }
        speed = 3f
        // rotation is left unchanged; the frame procedure turns it back to start at speed 3.
        rotationTarget = start
    }
}
