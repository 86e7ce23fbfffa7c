/*
 * Holds the grid of Fields, the placed Items and the Marbles for one level, and routes touch input
 * to a draggable ItemGroup. Construction runs in a fixed order: fields are created, the
 * BoardBuilder adds items through the add helpers, autoplay actions are optionally queued and
 * drained by a procedure, and the builder restores saved state last. A touch down picks the
 * non-fixed item on the nearest field and makes its group the selection; later move and up events
 * go to that selection. save hands the board to the builder, and reset walks the items and
 * marbles.
 */
package com.solleza.marbles.core

import android.view.MotionEvent
import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.Logger
import com.solleza.marbles.attributes.Attribute
import com.solleza.marbles.attributes.switches.Play
import com.solleza.marbles.core.boards.BoardBuilder
import com.solleza.marbles.core.items.Beam
import com.solleza.marbles.core.items.BridgePath
import com.solleza.marbles.core.items.Brush
import com.solleza.marbles.core.items.ColorFilter
import com.solleza.marbles.core.items.ControllButton
import com.solleza.marbles.core.items.CrossPath
import com.solleza.marbles.core.items.CurveBlocker
import com.solleza.marbles.core.items.CurvePath
import com.solleza.marbles.core.items.DoubleCurve
import com.solleza.marbles.core.items.Duplicator
import com.solleza.marbles.core.items.EndPath
import com.solleza.marbles.core.items.LinearPath
import com.solleza.marbles.core.items.Merge
import com.solleza.marbles.core.items.OneWay
import com.solleza.marbles.core.items.Rotator
import com.solleza.marbles.core.items.Source
import com.solleza.marbles.core.items.StarCounter
import com.solleza.marbles.core.items.Target
import java.util.Date

class Board(val builder: BoardBuilder) : ComponentGroup(Playground) {

    /**
     * Time in milliseconds of the last touch down; stays 0 until the first touch.
     */
    var touchTime = 0L

    /**
     * Flat list in x-major order: with sizeX 3 and sizeY 4, field (1, 2) sits at index 1 * 4 + 2 =
     * 6.
     */
    val fields = mutableListOf<Field>()

    /**
     * Runs first in init, so every field exists before builder.build adds items.
     */
    fun createFields() {
        for (x in 0..<sizeX) {
            for (y in 0..<sizeY) {
                val field = Field(this, x, y)
                fields.add(field)
            }
        }
        for (field in fields) {
            addComponent(field)
        }
    }

    /**
     * Every placed item in insertion order; onTouchDown scans it and reset resets each entry.
     */
    val items = mutableListOf<Item>()
    val marbles = mutableListOf<Marble>()

    /**
     * Sentinel field at (-10, -10), outside the grid and never added as a component; lookups that
     * find nothing return it instead of null.
     */
    val border = Field(this, -10, -10)

    /**
     * Starts as a placeholder group at (0, 0), so move and up events before any selection never
     * meet null.
     */
    var selection: ItemGroup = ItemGroup(0, 0, this)

    /**
     * Reused on each touch down; the incoming position is copied into it.
     */
    val touchPos = Position()

    /**
     * Starts as Play, and reset puts it back to Play.
     */
    var action: Attribute = Play

    /**
     * Queue filled by builder.autoplay; only the head is processed, and it is removed once its
     * finish flag is set.
     */
    var actions = mutableListOf<Action>()

    init {
        createFields()
        builder.build(this)
        if (Playground.autoplay.get()) {
            builder.reset()
            builder.autoplay(actions)
            // processes the queued autoplay actions one after another
            addProcedure {
                // The flag is checked on every call, so switching autoplay off pauses the queue
                // without clearing it.
                if (Playground.autoplay.get() && actions.isNotEmpty()) {
                    val action = actions[0]
                    // A finished head is removed in this call, and the next action only starts
                    // processing on the following call.
                    if (action.finish) {
                        actions.remove(action)
                    } else
                        action.process(this@Board)
                }
            }
        }
        // Runs whether or not autoplay is on, after any autoplay setup.
        builder.restore(this)
    }

    /**
     * Computed on each access from builder.fieldSize, so it is usable during init although
     * declared below it. With fieldSize 0.25 it is 1 / 0.25 = 4; with 0.3 it is 3.33, truncated to
     * 3.
     */
    val sizeX get() = (1f / builder.fieldSize).toInt()
    /**
     * The grid spans 1.6 units high: fieldSize 0.25 gives 6.4, truncated to 6 rows.
     */
    val sizeY get() = (1.6f / builder.fieldSize).toInt()

    fun add(item: Item) {
        items.add(item)
    }

    /**
     * Scans the fields in a linear pass; coordinates outside the grid return border.
     */
    fun findField(locX: Int, locY: Int): Field {
        for (field in fields) {
            if (field.locX == locX && field.locY == locY) return field
        }
        return border
    }

    /**
     * Only ACTION_DOWN can change the selection; ACTION_UP only flags the current selection to
     * finish its move, and other event actions are ignored.
     */
    fun onTouch(position: Position, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(position)
            }

            MotionEvent.ACTION_UP -> selection.finishMove = true
            MotionEvent.ACTION_MOVE -> selection.onTouchMove(position)
        }
    }

    /**
     * Only distances under 100 count, so with no field that close the result is border; on a tie
     * the earlier field in the list is kept.
     */
    fun findNearestField(position: Position): Field {
        var field: Field = border
        var fieldDistance: Float = 100f
        for (f in fields) {
            val dst = f.position.distanceTo(position)
            if (dst < fieldDistance) {
                field = f
                fieldDistance = dst
            }
        }
        return field
    }

    fun onTouchDown(position: Position) {
        touchPos.copyFrom(position)
        touchTime = Date().time
        val field = findNearestField(position)
        var selector: Item? = null
        Logger.info(this, "selector: ${field.locX}, ${field.locY}")
        // If several non-fixed items share the field, the last one in items wins.
        for (item in items) {
            if (!item.hasFixed() && item.field == field) {
                selector = item
            }
        }
        // Touching a field with no movable item leaves the previous selection in place.
        if (selector != null) {
            selection = selector.group
            selection.onTouchDown(position)
        }
    }

    /**
     * The group is built but not stored on the board.
     */
    fun addGroup(group: ItemGroup) {
        group.build()
    }

    /**
     * Each add helper builds one item type at grid cell (x, y) with the given options and appends
     * it to items; none checks whether the cell is already occupied.
     */
    fun addBridgePath(x: Int, y: Int, vararg options: Attribute) {
        add(BridgePath(this, x, y, *options))
    }

    fun addBrush(x: Int, y: Int, vararg options: Attribute) {
        add(Brush(this, x, y, *options))
    }

    fun addCrossPath(x: Int, y: Int, vararg options: Attribute) {
        add(CrossPath(this, x, y, *options))
    }

    fun addCurvePath(x: Int, y: Int, vararg options: Attribute) {
        add(CurvePath(this, x, y, *options))
    }

    fun addOneWay(x: Int, y: Int, vararg options: Attribute) {
        add(OneWay(this, x, y, *options))
    }

    fun addRotator(x: Int, y: Int, vararg options: Attribute) {
        add(Rotator(this, x, y, *options))
    }

    fun addBeam(x: Int, y: Int, vararg options: Attribute) {
        add(Beam(this, x, y, *options))
    }

    fun addCurveBlocker(x: Int, y: Int, vararg options: Attribute) {
        add(CurveBlocker(this, x, y, *options))
    }

    fun addDuplicator(x: Int, y: Int, vararg options: Attribute) {
        add(Duplicator(this, x, y, *options))
    }

    fun addMerge(x: Int, y: Int, vararg options: Attribute) {
        add(Merge(this, x, y, *options))
    }

    fun addColorFilter(x: Int, y: Int, vararg options: Attribute) {
        add(ColorFilter(this, x, y, *options))
    }

    fun addLinearPath(x: Int, y: Int, vararg options: Attribute) {
        add(LinearPath(this, x, y, *options))
    }

    fun addControlButton(x: Int, y: Int, vararg options: Attribute) {
        add(ControllButton(this, x, y, *options))
    }

    fun addDoubleCourve(x: Int, y: Int, vararg options: Attribute) {
        add(DoubleCurve(this, x, y, *options))
    }

    fun addEndPath(x: Int, y: Int, vararg options: Attribute) {
        add(EndPath(this, x, y, *options))
    }

    fun addSource(x: Int, y: Int, vararg options: Attribute) {
        add(Source(this, x, y, *options))
    }

    fun addStarCounter(x: Int, y: Int, vararg options: Attribute) {
        add(StarCounter(this, x, y, *options))
    }

    fun addTarget(x: Int, y: Int, vararg options: Attribute) {
        add(Target(this, x, y, *options))
    }

    /**
     * The whole board goes to the builder; init reads saved state back through builder.restore.
     */
    fun save() {
        builder.save(this)
    }

    /**
     * The marbles list is not cleared; each marble only gets decrease called on it.
     */
    fun reset() {
        for(item in items) {
            item.reset()
        }
        for(marble in marbles) {
            marble.decrease()
        }
        action = Play
    }
}
