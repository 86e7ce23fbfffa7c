/*
 * Models a crossing tile that sends each marble straight on in the direction it entered, and that
 * may carry a star pickup. reset reads the options into star and starColor, and the star image is
 * built only if star is set at construction. The star is taken when a marble reaches the halfway
 * point and the star is either uncoloured or matches the marble. Its per-frame procedure then
 * shrinks it to nothing instead of removing it.
 */
package com.solleza.marbles.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.colors.Blue
import com.solleza.marbles.attributes.colors.Green
import com.solleza.marbles.attributes.colors.Red
import com.solleza.marbles.attributes.props.None
import com.solleza.marbles.attributes.props.Star
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Marble
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.moves.FromBottomToTop
import com.solleza.marbles.core.moves.FromLeftToRight
import com.solleza.marbles.core.moves.FromRightToLeft
import com.solleza.marbles.core.moves.FromTopToBottom
import kotlin.random.Random

class CrossPath(board: Board, locX: Int, locY: Int, vararg val options: Attribute) : Item(board, locX, locY) {
    var star = false
    var starColor: Attribute = None

    init {
        // Runs before the component group is built so that createStarImage sees the star flag.
        reset()
        board.addComponentGroup {
            addImageComponent(400, 41)
            createStarImage(this)
            addProcedure {
                moveToFieldPosition(this@addComponentGroup,1)
            }
        }
    }

    private fun createStarImage(target: ComponentGroup) {
        if (!star) return
        // A random start phase keeps stars on different tiles from wobbling in step.
        var animation = 360*Random.nextFloat()
        var size = 1F
        target.addImageComponent(400, when {
            starColor == Red -> 69
            starColor == Green -> 70
            starColor == Blue -> 71
            else -> 45
        }) {
            // Star wobbles continuously and grows or shrinks with the star state
            addProcedure {
                animation+=0.1f*surface.loopTime
                if (animation>360F) animation-=360F
                if (star) {
                    if (size<1f) {
                        size+=0.003f*surface.loopTime
                        if (size>1f) size=1f
                    }
                }
                else {
                    if (size>0f) {
                        size-=0.003f*surface.loopTime
                        if (size<0f) size=0f
                    }
                }
                // The tilt swings between 10 and 70 degrees around 40 as the sine runs from -1 to
                // 1.
                this@addImageComponent.rotate(40F+30F*sin(animation))
                this@addImageComponent.scale(size)
            }
        }

    }

    override fun onPassed50Percent(marble: Marble) {
        if (star)
            // A coloured star ignores marbles of other colours, which pass without collecting it.
            if (starColor == None || starColor == marble.color) {
                star = false
                Sound.collect04.play()
            }
    }

    override fun arriveFromTop(marble: Marble) {
        marble.moveType = FromTopToBottom(this)
    }

    override fun arriveFromRight(marble: Marble) {
        marble.moveType = FromRightToLeft(this)
    }

    override fun arriveFromLeft(marble: Marble) {
        marble.moveType = FromLeftToRight(this)
    }

    override fun arriveFromBottom(marble: Marble) {
        marble.moveType = FromBottomToTop(this)
    }

    override fun reset() {
        // If several colour options are given, the last one wins.
        options.forEach {
            if (it == Star)
                star = true
            else if (it == Red || it == Green || it == Blue)
                starColor = it
        }
    }

}
