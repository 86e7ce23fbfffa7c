/*
 * A board cell drawn as a component group at a position computed from its grid coordinates, so
 * that the grid is centred on the origin. A procedure moves it there and scales it to 90% of the
 * field size, and an image child draws its border.
 */
package com.solleza.marbles.core

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position

class Field(val board:Board, val locX:Int, val locY:Int):ComponentGroup(Playground) {
    val position:Position = calculatePosition()
    init {
        createBorder()

        addProcedure {
            move(position)
            scale(board.builder.fieldSize* 0.9f)
        }
    }
    // Position
    private fun calculatePosition():Position {
        val fs = board.builder.fieldSize
        // For example, with fieldSize 0.2 and sizeX 5, locX 0 gives -0.5+0.1+0 = -0.4 and locX 4
        // gives 0.4.
        val x = fs * board.sizeX * -0.5f + fs * 0.5f + fs * locX
        val y = fs * board.sizeY * -0.5f + fs * 0.5f + fs * locY
        return Position(x, y)
    }
    // Border --------------------------------------------------------------------------------------
    private fun createBorder() {
        addImageComponent(400,0) {
            addProcedure {
                // The border image is drawn 1.17 times the cell size, so it reaches past the cell.
                this@addImageComponent.scale(1.17f)
            }
        }
    }
}
