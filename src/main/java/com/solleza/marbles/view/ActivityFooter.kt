/*
 * Fills the strip under the game area according to the stored bannerControl value. Value 0 shows a
 * text hint and moves the value to 2, value 1 shows a banner ad, and any other value adds nothing.
 * The strip is rebuilt from the current value each time edit is called.
 */
package com.solleza.marbles.view

import android.os.Handler
import android.os.Looper
import com.solleza.framework.utils.IntPreference
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marbles.R

class ActivityFooter : LinearLayoutBuilder.Editor {
    companion object {
        val bannerControl = IntPreference("footer3", 0)
    }

    override fun edit(target: LinearLayoutBuilder) {
        target.apply {
            when (bannerControl.get()) {
                0 -> {
                    addHint(this@apply)
                }

                1 -> {
                    addBanner(this@apply)
                }
            }
        }
    }

    fun addHint(target: LinearLayoutBuilder) {
        // the hint is shown only once
        bannerControl.set(2)
        target.addFrameLayout {
            setBackgroundColorId(R.color.black)
            setHeightDP(65)
            addTextView {
                setSizeMatchParent()
                setGravityCenter()
                setTextSizeSP(20)
                setTextColorID(R.color.white)
                setFontId(R.font.nunito_bold)
                setText("repair the marble run\nand collect all stars")
            }
        }
    }

    fun addBanner(target: LinearLayoutBuilder) {
        target.addRelativeLayout {
            setBackgroundColorId(R.color.black)
            setHeightDP(65)
            setWidthMatchParent()
            setGravityCenter()
            addAdView {
                setWidthMatchParent()
                setSizeBannerAutoHeight()
                setBannerId(R.string.BannerId)
                // Calls loadAdd half a second later on the main looper, rather than inside the
                // builder block.
                Handler(Looper.getMainLooper()).postDelayed({
                    loadAdd()
                }, 500)
            }
        }
    }
}
