/*
 * Defines a board item that collects marbles: it lets a marble in only through the openings set by
 * its direction attribute, and gives it a move toward the center. When the marble reaches the
 * center, the item counts it, pins it to the field position, shrinks it and plays a drop sound.
 * The constructor first picks the direction from the options. It then registers a component group
 * whose procedures place and rotate the graphics to match that direction and swing an inner image
 * back and forth.
 */
package com.solleza.marbles.core.items

import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Horizontal
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.directions.Vertical
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.moves.FromBottomToCenter
import com.solleza.marbles.core.moves.FromLeftToCenter
import com.solleza.marbles.core.moves.FromRightToCenter
import com.solleza.marbles.core.moves.FromTopToCenter
import kotlin.random.Random

class Target(board: Board, locX: Int, locY: Int, vararg options: Attribute) : Item(board, locX, locY) {

    /**
     * Used when no direction option is passed; Horizontal and Vertical each stand for two opposite
     * openings.
     */
    var direction: Attribute = Bottom
    /**
     * Count of marbles that reached the center, raised only in arriveFromCenter.
     */
    var balls: Int = 0

    init {
        // Options that are not directions are ignored, and each direction overwrites the one
        // before, so options (Top, Left) give Left.
        options.forEach {
            if (when (it) {
                    Left -> true
                    Top -> true
                    Right -> true
                    Bottom -> true
                    Horizontal -> true
                    Vertical -> true
                    else -> false
                }) {
                direction = it
            }
        }

        board.addComponentGroup {
            // Start phase is random in the range 0 to 270.
            var animation = Random.nextFloat() * 270F
            // outer
            addImageComponent(400, when (direction) {
                // Two-opening targets get a different outer image from one-opening ones.
                Horizontal, Vertical -> 3
                else -> 2
            })
            addImageComponent(400, 24) {
                addProcedure {
                    // Advances with the frame's loop time and wraps back once past 360, so 359
                    // plus 3 becomes 2.
                    animation += this@addImageComponent.surface.loopTime * 0.03F
                    if (animation > 360F) animation -= 360F
                    // The sine keeps the tilt within plus or minus 45.
                    this@addImageComponent.rotate(sin(animation) * 45F)
                }
            }
            addProcedure {
                moveToFieldPosition(this@addComponentGroup, 1)
                // The one-opening graphic faces the bottom and is turned toward its side;
                // Horizontal reuses the Left turn and Vertical the Bottom one.
                this@addComponentGroup.rotate(
                    when (direction) {
                        Left -> 90F
                        Top -> 180F
                        Right -> 270F
                        Bottom -> 0F
                        Horizontal -> 90F
                        Vertical -> 0F
                        else -> 0F
                    }
                )
            }
        }
    }

    override fun arriveFromTop(marble: Marble) {
        when (direction) {
            // An arrival through a closed side leaves the marble's move type unchanged.
            Top, Vertical -> marble.moveType = FromTopToCenter(this)
            else -> {
            }
        }
    }

    override fun arriveFromRight(marble: Marble) {
        when (direction) {
            Right, Horizontal -> marble.moveType = FromRightToCenter(this)
            else -> {
            }
        }
    }

    override fun arriveFromBottom(marble: Marble) {
        when (direction) {
            Bottom, Vertical -> marble.moveType = FromBottomToCenter(this)
            else -> {
            }
        }
    }

    override fun arriveFromLeft(marble: Marble) {
        when (direction) {
            Left, Horizontal -> marble.moveType = FromLeftToCenter(this)
            else -> {
            }
        }
    }

    override fun arriveFromCenter(marble: Marble) {
        // Reached only after one of the center moves set above has finished.
        balls++
        marble.position.also {
            it.x = field.position.x
            it.y = field.position.y
        }
        // Shrinks the marble; the count and the sound follow on every call.
        marble.decrease()
        Sound.drop02.play()
    }

}
