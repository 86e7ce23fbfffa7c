/*
 * A board item that takes in a marble only from the side it faces. It then either sends a copy out
 * of every other Beam of the same type or sends the marble back out through its own facing side.
 * Each teleport uses one unit of inventory, and with an empty inventory the marble leaves instead.
 * reset reads direction, type and inventory from the options, and init calls it before building
 * the visuals so the images use the configured type. The per-frame procedures read direction and
 * inventory live.
 */
package com.solleza.marbles.core.items

import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.directions.Bottom
import com.solleza.marbles.attributes.directions.Left
import com.solleza.marbles.attributes.directions.Right
import com.solleza.marbles.attributes.directions.Top
import com.solleza.marbles.attributes.props.Ball
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.attributes.props.Type3
import com.solleza.marbles.attributes.props.Type4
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

class Beam(board: Board, locX: Int, locY: Int, vararg val options: Attribute): Item(board, locX, locY) {
    var direction: Attribute = Top
    var type: Attribute = None
    var inventory: Int = 0

    init {
        reset()

        board.addComponentGroup {
            // Each beam starts its swing at a random phase below 200.
            var animation = 200f * Random.nextFloat()
            addImageComponent(400, 2)
            // The type image is picked once, at construction, so a later change of type does not
            // update it.
            addImageComponent(400, if (type == Type3) 141 else if(type == Type4) 140 else 0) {
                val img = this
                img.addProcedure {
                    img.rotate(30f * sin(animation))
                    img.scale(0.55f)
                }
            }
            addImageComponent(400, 0) {
                val img = this
                img.addProcedure {
                    // The counter image follows inventory, so two stored balls show image 82.
                    img.index = 80 + inventory
                    // This angle cancels the group rotation set below: Right gives 90 plus 270,
                    // Left gives 270 plus 90, and Top gives 180 plus 180. That keeps the counter
                    // upright.
                    img.rotate(if (direction==Right) 90f else if (direction==Bottom) 0f else if (direction==Left) 270f else 180f)
                    img.move(-0.2f, 0.35f)

                    if (Playground.horizontal.get()) img.rotate(90f)

                    img.scale(0.35f)
                }
            }
            addProcedure {
                // Advances the phase by loop time and wraps it at 360.
                animation += this@addComponentGroup.surface.loopTime * 0.1f
                if (animation > 360f) {
                    animation-=360f
                }
                moveToFieldPosition(this@addComponentGroup, 1)
                this@addComponentGroup.rotate(if (direction==Right) 270f else if (direction==Bottom) 0f else if (direction==Left) 90f else 180f)
            }
        }
    }

    override fun arriveFromTop(marble: Marble) {
        // Arrivals from any other side leave moveType unchanged, so the beam does not take the
        // marble.
        if (Top == direction) marble.moveType = FromTopToCenter(this)

    }

    override fun arriveFromRight(marble: Marble) {
        if (Right == direction) marble.moveType = FromRightToCenter(this)
    }

    override fun arriveFromLeft(marble: Marble) {
        if (Left == direction) marble.moveType = FromLeftToCenter(this)
    }

    override fun arriveFromBottom(marble: Marble) {
        if (Bottom == direction) marble.moveType = FromBottomToCenter(this)
    }

    override fun arriveFromCenter(marble: Marble) {
        // A marble that is shrinking after a teleport is ignored, so it cannot be beamed twice.
        if (marble.decreasing) return // waiting for marble to disappear

        // With one Ball option, the first marble teleports and inventory drops to 0, so the next
        // marble leaves through the facing side.
        if (inventory > 0) {
            inventory--
            Sound.transport.play()
            beam(marble)
        } else {
            moveOut(marble)
        }
    }

    fun beam(marble: Marble) {
        // The incoming marble shrinks away, and a new marble appears at each matching beam. Two
        // matching partners therefore turn one marble into two.
        marble.decrease()
        for (item in board.items) {
            if (item != this && item is Beam && item.type==type) {
                val newMarble = Marble(board, item.field)
                newMarble.size = 0f
                newMarble.color = marble.color

                newMarble.addProcedure {
                    // At speedFactor 1, size grows from 0 to 1 over 1000 units of loop time, and
                    // then the marble leaves the partner beam.
                    progress += Playground.loopTime * 0.001f * Playground.speedFactor
                    if (progress < 1f) {
                        newMarble.size = progress
                    } else {
                        newMarble.size = 1f
                        item.moveOut(newMarble)
                        Sound.drop02.play()
                    }
                }
            }
        }
    }

    fun moveOut(marble: Marble) {
        marble.size = 1f
        marble.color = marble.color
        marble.position.copyFrom(marble.position)
        // The marble leaves through the same side it was accepted from.
        marble.move(when (direction) {
            Left -> FromCenterToLeft(this)
            Top -> FromCenterToTop(this)
            Right -> FromCenterToRight(this)
            Bottom -> FromCenterToBottom(this)
            else -> null
        })
    }

    override fun reset() {
        // Inventory is cleared before counting, so calling reset again does not add balls twice.
        // For repeated direction or type options, the last one wins.
        inventory = 0
        for (attribute in options) {
            if (attribute == Left || attribute == Right || attribute == Top || attribute == Bottom) {
                direction = attribute

            } else if (attribute == Type3 || attribute == Type4) {
                type = attribute

            } else if (attribute == Ball) {
                inventory++
            }
        }
    }
}
