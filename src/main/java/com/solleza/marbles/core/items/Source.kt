/*
 * Defines a board item that spawns marbles of one color and launches them in one direction. The
 * constructor options choose the direction and color. A component group draws the item, swings one
 * layer back and forth, and turns the whole group to face that direction. startMarble creates a
 * marble on the item's field and lets it grow through increaseMarble, which then hands it to
 * arriveFromCenter to set an outward move. Marbles coming back in are turned toward the center
 * only when they enter from the side the source faces.
 */
package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.ImageComponent
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.moves.FromBottomToCenter
import com.solleza.marbles.core.moves.FromCenterToBottom
import com.solleza.marbles.core.moves.FromCenterToLeft
import com.solleza.marbles.core.moves.FromCenterToRight
import com.solleza.marbles.core.moves.FromCenterToTop
import com.solleza.marbles.core.moves.FromLeftToCenter
import com.solleza.marbles.core.moves.FromRightToCenter
import com.solleza.marbles.core.moves.FromTopToCenter
import kotlin.random.Random

class Source(board: Board, locX: Int, locY: Int, vararg options: Attribute) :
    Item(board, locX, locY) {
    /**
     * Defaults apply when no option sets a value, so options of just (Blue) give a Bottom-facing
     * blue source.
     */
    var direction: Attribute = Bottom
    var color: Attribute = Red

    init {
        // Options are matched by identity, and later ones override earlier ones of the same kind,
        // so (Left, Top) faces Top. Attributes that are neither a direction nor a color are
        // ignored.
        for (attribute in options) {
            if (attribute === Left || attribute === Top || attribute === Right || attribute === Bottom) {
                direction = attribute
            } else if (attribute === Red || attribute === Green || attribute === Blue) {
                color = attribute
            }
        }

        board.addComponentGroup { group: ComponentGroup ->
            var animation = 270.0f * Random.nextFloat()
            group.addImageComponent(400, 2)
            group.addImageComponent(400, 25) { component: ImageComponent ->
                // swings back and forth with a random start phase
                component.addProcedure(0.0f) {
                    // Advances with the frame time and wraps after passing 360, and sin(...) * 45
                    // keeps the rotation within plus or minus 45.
                    animation += component.surface.loopTime * 0.03f
                    if (animation > 360.0f) {
                        animation -= 360.0f
                    }
                    component.rotate(sin(animation) * 45.0f)
                }
            }
            // Layer index follows the color settled in init; any other color falls back to 0.
            group.addImageComponent(
                400, if (color === Red) {
                    49
                } else if (color === Blue) {
                    50
                } else if (color === Green) {
                    51
                } else {
                    0
                }
            )
            // Runs every tick: it moves the group to the field position, then rotates it by
            // direction, with Left 90, Top 180, Right 270, and Bottom or anything else 0.
            group.addProcedure(0.0f) {
                moveToFieldPosition(group, 1)
                group.rotate(
                    if (direction === Left) {
                        90.0f
                    } else if (direction === Top) {
                        180.0f
                    } else if (direction === Right) {
                        270.0f
                    } else {
                        0.0f
                    }
                )
            }

        }
    }

    fun startMarble() {
        // The new marble sits on this source's field and takes the source color before it starts
        // growing.
        val marble = Marble(board, field)
        marble.color = color
        increaseMarble(marble)
    }

    fun increaseMarble(marble: Marble) {
        // Each tick adds loopTime * 0.001 * speedFactor to progress. At speedFactor 1 and a 16 ms
        // loop that is 0.016 per tick, so full size takes about 63 ticks. Once progress reaches 1,
        // size is clamped to 1 and the marble is launched.
        marble.addProcedure(0.0f) {
            progress += Playground.loopTime * 0.001f * Playground.speedFactor
            if (progress < 1f) {
                marble.size = progress
            } else {
                marble.size = 1f
                arriveFromCenter(marble)
                Sound.drop02.play()
            }
        }
    }

    override fun arriveFromCenter(marble: Marble) {
        // Knock plays only when the marble's age is above zero.
        if (marble.age > 0) {
            Sound.knock.play()
        }
        // Picks the outward move for the facing side and then starts it. If direction is none of
        // the four sides, the move type is left as it was before move().
        if (direction === Top) {
            marble.moveType = FromCenterToTop(this)
        } else if (direction === Right) {
            marble.moveType = FromCenterToRight(this)
        } else if (direction === Bottom) {
            marble.moveType = FromCenterToBottom(this)
        } else if (direction === Left) {
            marble.moveType = FromCenterToLeft(this)
        }
        marble.move()
    }

    override fun arriveFromTop(marble: Marble) {
        // A marble entering from the top is turned toward the center only if the source faces Top.
        // From any other facing, its move type is left unchanged; the three methods below follow
        // the same rule.
        if (direction === Top) {
            marble.moveType = FromTopToCenter(this)
        }
    }

    override fun arriveFromRight(marble: Marble) {
        if (direction === Right) {
            marble.moveType = FromRightToCenter(this)
        }
    }

    override fun arriveFromLeft(marble: Marble) {
        if (direction === Left) {
            marble.moveType = FromLeftToCenter(this)
        }
    }

    override fun arriveFromBottom(marble: Marble) {
        if (direction === Bottom) {
            marble.moveType = FromBottomToCenter(this)
        }
    }
}
