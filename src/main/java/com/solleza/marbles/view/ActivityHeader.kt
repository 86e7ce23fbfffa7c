/*
 * Builds a black horizontal header row holding a title, a filler and an image button. The button's
 * picture follows Playground.autoplay, and a tap drives the menu's visibility.
 */
package com.solleza.marbles.view

import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marbles.R
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound
import com.solleza.marbles.view.menu.MenuContent

class ActivityHeader :LinearLayoutBuilder.Editor {
    override fun edit(target: LinearLayoutBuilder) =
        target.addLinearLayout {
            setOrientationHorizontal()
            setBackgroundColorId(R.color.black)
            setGravityBottom()
            setPaddingsDP(5,0)

            addTextView {
                setMarginsDP(0, 0,0, 2)
                setText("Marble Maze Master")
                setTextColorID(R.color.white)
                setFontId(R.font.nunito_bold)
                setTextSizeSP(26)
            }
            addFiller()
            addImageView {
                setSizeDP(45)
                // The receiver shows the playing drawable while autoplay is on and the menu
                // drawable while it is off, so the icon follows changes made elsewhere, such as
                // the developer checkbox.
                addReceiver(Playground.autoplay) {
                        on -> if (on) setDrawableId(R.drawable.playing) else setDrawableId(R.drawable.menu)
                }
                setMarginsDP(0, 0,0, 3)
                // Each tap plays the select sound and then calls switch on MenuContent.visible, so
                // this one button controls the menu.
                setOnClickListener {
                    Sound.select.play()
                    MenuContent.visible.switch()
                }
            }
        }
}
