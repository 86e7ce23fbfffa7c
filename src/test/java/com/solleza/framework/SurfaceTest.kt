/*
 * Tests the scene by running frames by hand and drawing into a 100 x 160 bitmap instead of a
 * surface. It covers when procedures end, how planes order images, how plane -1 and death remove
 * them, and that transforms restart each frame with y pointing upward.
 */
package com.solleza.framework

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.solleza.framework.graphics.ImageComponent
import com.solleza.framework.graphics.Surface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SurfaceTest {
    private val surface = Surface()

    // the middle of a 100 x 160 px frame is world (0, 0); one world unit is 100 px
    private fun pixel(x: Int = 50, y: Int = 80): Int {
        val bitmap = Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888)
        surface.draw(Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    @Test
    fun aProcedureRunsEveryFrameUntilItsProgressReachesOne() {
        var runs = 0
        // Starts at progress 0 and never changes it, so it runs in all ten frames.
        surface.components.addProcedure { runs++ }
        // 0.5 becomes 0.7, 0.9 and 1.1, so it is dropped after its third run.
        surface.components.addProcedure(0.5f) { progress += 0.2f }
        repeat(10) { surface.frame(16) }
        assertEquals(10, runs)
        var finished = 0
        surface.components.addProcedure(0.5f) { progress += 0.2f; finished++ }
        repeat(10) { surface.frame(16) }
        // The same three runs, counted: only 3 of the 10 frames run it.
        assertEquals(3, finished)
    }

    private fun isRed(pixel: Int) = Color.red(pixel) > 150 && Color.blue(pixel) < 100

    private fun isBlue(pixel: Int) = Color.blue(pixel) > 150 && Color.red(pixel) < 100

    @Test
    fun higherPlanesDrawOnTopAndPlaneMinusOneOrDeathTakesAnImageOut() {
        // the sheet's red and blue marbles, both filling the middle
        var red: ImageComponent? = null
        var blue: ImageComponent? = null
        // Plane 2 sorts above the blue image's plane 0.
        surface.components.addImageComponent(100, 3) { plane = 2; red = this }
        surface.components.addImageComponent(100, 5) { blue = this }
        surface.frame(16)
        assertTrue(isRed(pixel()))
        // Out of play, so the blue image beneath shows through.
        red!!.plane = -1
        surface.frame(16)
        assertTrue(isBlue(pixel()))
        // With both images gone, only the black background is left.
        blue!!.death = true
        surface.frame(16)
        assertEquals(Color.BLACK, pixel())
    }

    @Test
    fun transformsStartAgainEachFrameWithYUpward() {
        surface.components.addImageComponent(100, 3) {
            addProcedure {
                // The tile is centered at world (0.3, 0.5) and is 0.2 wide, so at pixel (50 + 30,
                // 80 - 50) = (80, 30).
                move(0.3f, 0.5f)
                scale(0.2f)
            }
        }
        // Several frames show the transforms do not pile up: the image stays where one frame puts
        // it.
        repeat(3) { surface.frame(16) }
        assertTrue(isRed(pixel(80, 30)))
        assertEquals(Color.BLACK, pixel())
    }
}
