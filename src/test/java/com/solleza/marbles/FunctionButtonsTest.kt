/*
 * Exercises the controls around the board: the speed bar, reset, share and sound. Each case
 * launches through GameTest, finds the control by its drawable or widget type and clicks it. It
 * then checks the shared state that changes in Playground, MenuContent or Sound. The share case
 * reads back the shown QR bitmap with ZXing, which is why it needs native graphics.
 */
package com.solleza.marbles

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.SeekBar
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.core.boards.BoardBuilder
import com.solleza.marbles.core.items.CurveBlocker
import com.solleza.marbles.view.EmptyOverlay
import com.solleza.marbles.view.menu.MenuContent
import com.solleza.marbles.view.menu.ShareOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class FunctionButtonsTest : GameTest() {

    @Test
    fun theSpeedBarSetsTheGameSpeed() {
        Playground.gameSpeed.set(3)
        launch()
        val bar = views().first { it is SeekBar } as SeekBar
        assertEquals(3, bar.progress)
        bar.progress = 5
        assertEquals(5, Playground.gameSpeed.get())
        // Progress 5 on the bar gives a speedFactor of exactly 3.
        assertEquals(3f, Playground.speedFactor, 0f)

        // a curve blocker opens as fast as it closes
        val blocker = Playground.board!!.items.first { it is CurveBlocker } as CurveBlocker
        blocker.switch()
        frames(1)
        // opened is how far the slider travelled in one opening frame from 1. If that frame moves
        // it 0.3, opened is 0.3, and the first closing frame after ten more frames and a switch
        // must land on 0.3 as well.
        val opened = 1f - blocker.sliderPos
        frames(10)
        blocker.switch()
        frames(1)
        assertEquals(opened, blocker.sliderPos, 1e-4f)
    }

    @Test
    fun resetReloadsTheBoardInItsInitialLayout() {
        val first = BoardBuilder.list[0]
        // Any saved layout is cleared before board 0 is loaded.
        first.content.set("")
        Playground.loadBoard(0, false, true)
        launch()
        val before = Playground.board
        MenuContent.visible.set(true)
        imageView(R.drawable.reset).performClick()
        // Reset writes the initial state back into content and builds a new Board object instead
        // of rearranging the old one.
        assertEquals(first.getInitialState(), first.content.get())
        assertNotSame(before, Playground.board)
        // In the initial layout the item on field (1,4) is the one solved at (3,1), the same
        // pairing as the first entry of the share link below.
        assertEquals(3 to 1, Playground.board!!.items.first { it.field.locX == 1 && it.field.locY == 4 }.solution.let { it.locX to it.locY })
        // Reset also closes the menu.
        assertFalse(MenuContent.visible.get())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareShowsTheBoardsLinkAsQrCodeAndATapDismissesIt() {
        launch()
        imageView(R.drawable.menu).performClick()
        imageView(R.drawable.share).performClick()
        assertTrue(MenuContent.overlay.get() is ShareOverlay)
        // The QR image is shown after the looper runs for 500 ms and is picked out as the visible
        // ImageView whose drawable is 512 pixels wide.
        idle(500)
        val code = views().first { it is ImageView && it.isShown && it.drawable.intrinsicWidth == 512 } as ImageView
        val bitmap = (code.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The pixels pass through ZXing's luminance source and hybrid binarizer, so the reader
        // sees black and white modules.
        val text = QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        ).text
        assertEquals("mazemaster://content?name=Board_001&board=0301010404030304", text)

        (code.parent.parent as android.view.View).performClick()
        assertTrue(MenuContent.overlay.get() is EmptyOverlay)
    }

    @Test
    fun theSoundButtonSwitchesSoundAndItsIcon() {
        launch()
        // The icon is sound_off while Sound.enabled is true and sound_on while it is false.
        val button = imageView(R.drawable.sound_off)
        val pool = shadowOf(Sound.pool)
        button.performClick()
        assertFalse(Sound.enabled.get())
        assertEquals(R.drawable.sound_on, shadowOf(button.drawable).createdFromResId)
        // Earlier plays are cleared, so the check below sees only this call.
        pool.clearPlayed()
        Sound.select.play()
        // With sound disabled, play leaves the pool without a played select.
        assertFalse(pool.wasResourcePlayed(R.raw.select))

        button.performClick()
        assertTrue(Sound.enabled.get())
        assertEquals(R.drawable.sound_off, shadowOf(button.drawable).createdFromResId)
        Sound.select.play()
        assertTrue(pool.wasResourcePlayed(R.raw.select))
    }
}
