/*
 * Builds a centered overlay that shows the current board as a QR code inside a rounded, bordered
 * 260 dp frame. The image view starts hidden beside a loading hint and is filled from the bitmap
 * getter on the main thread. Tapping the outer layout swaps the menu overlay for an empty one.
 */
package com.solleza.marbles.view.menu

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.marbles.R
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.boards.BoardBuilder
import com.solleza.marbles.view.EmptyOverlay

class ShareOverlay : FrameLayoutBuilder.Editor {

    override fun edit(target: FrameLayoutBuilder) = target.run {
        addRelativeLayout {
            setSizeMatchParent()
            setGravityCenter()
            // Dismissal is bound to the outer layout, which fills its parent.
            setOnClickListener {
                hide()
            }

            addFrameLayout {
                setSizeDP(260)
                add(ShareLoadingHint())
                addImageView {
                    // the QR code is rendered after a short delay while the loading hint is shown
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // The bitmap getter runs here, so encoding happens on the main thread
                            // at post time and reads whichever board is selected then.
                            this.setImageBitmap(this@ShareOverlay.bitmap)
                            setVisibleTrue()
                        }, 500
                    )
                    setSizeMatchParent()
                    setPaddingsDP(10, 10)

                    setVisibleFalse()
                }

                setGradientBackground {
                    setCornerRadii(getCornerRadii(getPixelFromDP(10)))
                    setStroke(getPixelFromDP(2), getColorFromID(R.color.black))
                    setColor(getColorFromID(R.color.white))
                }
            }
        }
    }

    fun hide() {
        MenuContent.overlay.set(EmptyOverlay())
    }

    val bitmap: Bitmap
        get() {
            // Every read rebuilds the code, and the current index must be within
            // BoardBuilder.list.
            val board = BoardBuilder.list[Playground.currentBoardIndex.get()]
            val content = "mazemaster://content?name=${board.name}&board=${board.content.get()}"

            val width = 512
            val writer = QRCodeWriter()
            // Requesting 512 by 512 makes the matrix match the bitmap size, so the loops copy one
            // cell per pixel, with set cells black.
            val matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, width)
            val bmp = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until width) {
                    bmp.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            return bmp
        }
}
