/*
 * Board item that recolours a marble passing through it along the brush's axis. Options are read
 * before the components are built, because the colour image and the axis angle come from them. The
 * component group draws a base image plus a swinging brush whose angle follows an animation phase
 * advanced on every loop. Arrival handlers assign a move only when the entry side matches the
 * axis, and the colour change happens at the halfway point.
 */
package com.solleza.marbles.core.items

import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.moves.FromBottomToTop
import com.solleza.marbles.core.moves.FromLeftToRight
import com.solleza.marbles.core.moves.FromRightToLeft
import com.solleza.marbles.core.moves.FromTopToBottom
import kotlin.random.Random

class Brush(board: Board, locX: Int, locY: Int, vararg val options: Attribute) : Item(board, locX, locY) {
    /**
     * Defaults to Top, which matches neither Horizontal nor Vertical, so without a direction
     * option no arrival handler assigns a move.
     */
    var direction: Attribute = Top
    var color: Attribute = None

    init {
        reset()
        board.addComponentGroup {
            // Random starting phase between 0 and 200, so brushes built together do not swing in
            // step.
            var animation = Random.nextFloat() * 200f
            this.addImageComponent(400, 3)
            this.addComponentGroup {
                this.addImageComponent(400, 108)
                // Chosen once at construction from the colour set by reset: Red gives 109, Green
                // gives 110, and Blue or None give 111.
                this.addImageComponent(
                    400, when (color) {
                        Red -> 109
                        Green -> 110
                        else -> 111
                    }
                )
                this.addProcedure {
                    // Swing angle is the sine of the shared phase scaled by 20.
                    rotate(20 * sin(animation))
                    scale(.7f)
                    if (direction == Horizontal) {
                        this@addComponentGroup.rotate(270f)
                    }
                }
            }
            this.addProcedure {
                // The phase grows with loop time and wraps by 360. For example, 359 plus a loop
                // time of 10 (adding 2) gives 361, which becomes 1.
                animation += this@addComponentGroup.surface.loopTime * 0.2f
                if (animation > 360f) {
                    animation -= 360f
                }
                moveToFieldPosition(this@addComponentGroup, 1)
                rotate(if (direction == Horizontal) 90f else 0f)
            }
        }
    }

    override fun arriveFromTop(marble: Marble) {
        if (this.direction == Vertical) {
            marble.moveType = FromTopToBottom(this)
        }
    }

    override fun arriveFromRight(marble: Marble) {
        if (this.direction == Horizontal) {
            marble.moveType = FromRightToLeft(this)
        }
    }

    override fun arriveFromLeft(marble: Marble) {
        if (this.direction == Horizontal) {
            marble.moveType = FromLeftToRight(this)
        }
    }

    override fun arriveFromBottom(marble: Marble) {
        if (this.direction == Vertical) {
            marble.moveType = FromBottomToTop(this)
        }
    }

    override fun onPassed50Percent(marble: Marble) {
        // Copies the brush colour onto the marble, including None when no colour option was given.
        marble.color = this.color
    }

    override fun reset() {
        // Later options override earlier ones of the same kind; options that are neither a
        // direction nor a colour are ignored.
        for (option in this.options) {
            when (option) {
                Horizontal, Vertical -> {
                    this.direction = option
                }
                Red, Green, Blue -> {
                    this.color = option
                }
                else -> { /* ignored */
                }
            }
        }
    }
}
