/*
 * Shows how many stars remain as a two-digit number and uses that count to drive the board's
 * finish and reset states. A per-tick group procedure recomputes the count from the board's items
 * and stores a new best in the builder's stars value. It sets the board action to Next when
 * nothing remains. Two digit components read the shared count, and the units digit also reads the
 * offset written for the tens digit.
 */
package com.solleza.marbles.core.items

import android.os.Handler
import android.os.Looper
import com.solleza.framework.App
import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.ImageComponent
import com.solleza.marbles.R
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.states.Next
import com.solleza.marbles.attributes.switches.Reset
import com.solleza.marbles.core.Board
import com.solleza.marbles.core.Item
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound

class StarCounter(board: Board, locX: Int, locY: Int, vararg options: Attribute) :
    Item(board, locX, locY) {
    /**
     * Value shown by the digits, recomputed every tick by the group procedure and clamped there to
     * zero or more.
     */
    var content = 0

    /**
     * Clicks are ignored.
     */
    override fun onClick() {
    }

    init {
        board.addComponentGroup { group: ComponentGroup ->
            group.addImageComponent(400, 120)
            // Horizontal shift shared by both digits; the tens procedure writes it and the units
            // procedure reads it.
            var offset = 0.1f
            group.addImageComponent(400, 0) { component: ImageComponent ->
                component.color = App.getColor(R.color.digits)
                component.addProcedure(0.0f) {
                    // Counts above 19 give 0.0, counts from 10 to 19 give 0.1, and counts below 10
                    // give -0.0.
                    offset =
                        if (content > 19) 0.0f else if (content > 9) 0.1f else -0.0f
                    // Tens digit, so a count of 15 selects index 81.
                    component.index = 80 + content / 10
                    component.scale(0.45f)
                    component.move(offset, -0.25f)
                }
            }
            group.addImageComponent(400, 0) { component: ImageComponent ->
                component.color = App.getColor(R.color.digits)
                component.addProcedure(0.0f) {
                    component.index = 80 + content % 10
                    component.scale(0.45f)
                    // Places the units digit after the tens glyph: for 15 the x position is 0.1 +
                    // 0.3 * 1.2 = 0.46.
                    component.move(
                        offset + numberWith(content / 10) * 1.2f,
                        -0.25f
                    )
                }
            }
            group.addProcedure(0.0f) {
                moveToFieldPosition(group, 1)
                val previous = content
                // remaining stars: initial balls plus uncollected stars minus balls already in targets
                content = board.builder.getInitialBallCount()
                for (item in board.items) {
                    if (item is LinearPath && item.star) {
                        content++
                    } else if (item is CurvePath && item.star) {
                        content++
                    } else if (item is CrossPath && item.star) {
                        content++
                    } else if (item is EndPath && item.star) {
                        content++
                    } else if (item is Target) {
                        content -= item.balls
                    }
                }
                // A target holding more balls than were counted would otherwise make the shown
                // number negative.
                if (content < 0) {
                    content = 0
                }
                val stars = board.builder.stars
                // A new record is stored only while the count is falling and beats the stored
                // value; a stored -1 always allows the store.
                if ((stars.get() == -1 || content < stars.get()) && content < previous) {
                    stars.set(content)
                }
                // At zero the action becomes Next. The fanfare is posted to the main thread 1000
                // ms later only on the tick the count drops from above zero, so it is not replayed
                // every tick.
                if (content == 0) {
                    board.action = Next
                    if (previous > 0) {
                        Handler(Looper.getMainLooper()).postDelayed({ Sound.fanfare.play() }, 1000)
                    }
                } else if (board.marbles.isEmpty()) {
                    if (board.action === Reset) {
                        board.reset()
                    }
                }
                // Turns the counter by 90 degrees while horizontal is set.
                if (Playground.horizontal.get()) {
                    group.rotate(90f)
                }
            }
        }
    }

    // width of a digit glyph, used to place the following digit
    fun numberWith(number: Int): Float {
        // Returns 0 for values outside 0 to 9, which happens here only for counts of 100 or more.
        when (number) {
            0, 2, 5, 7, 8 -> return 0.45f
            1 -> return 0.3f
            3 -> return 0.42f
            4 -> return 0.5f
            6 -> return 0.47f
            9 -> return 0.48f
        }
        return 0.0f
    }
}
