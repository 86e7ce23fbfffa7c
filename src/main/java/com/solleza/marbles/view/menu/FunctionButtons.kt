/*
 * Builds the bottom strip of the menu: a thin black separator, then a row with a labelled speed
 * slider and three square icon buttons for reset, share and sound. Each control reads its starting
 * state from shared objects (Playground.gameSpeed, Sound.enabled) and writes user actions back to
 * them or to MenuContent. The three create methods add their button to the given row builder in
 * call order, and all of them pass through formatFunctionButton for the same size and background.
 */
package com.solleza.marbles.view.menu

import android.graphics.drawable.GradientDrawable
import android.util.StateSet
import com.solleza.framework.view.ImageViewBuilder
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marbles.R
import com.solleza.marbles.core.Playground
import com.solleza.marbles.core.Sound

class FunctionButtons : LinearLayoutBuilder.Editor
{
    override fun edit(target : LinearLayoutBuilder)
    {
        target.addView()
        {
            setHeightDP(3)
            setWidthMatchParent()
            setMarginsDP(5, 5, 5, 5)
            setBackgroundColorId(R.color.black)
        }

        // The frame takes weight 1, so it fills whatever width the three 45dp buttons leave.
        target.addLinearLayout()
        {
            setGravityBottom()
            setWidthMatchParent()

            addFrameLayout()
            {
                setLayoutWeight(1f)
                setHeightDP(50)

                addTextView()
                {
                    setPaddingsDP(15, 0)
                    setTextColorID(R.color.black)
                    setFontId(R.font.nunito_bold)
                    setTextSizeSP(15)
                    setText("Speed")
                }

                // The 20dp top margin puts the bar under the "Speed" label that shares this frame;
                // the bar starts at the current game speed and writes each change straight back,
                // within 1 to 5.
                addSeekBar()
                {
                    setMarginsDP(0, 20, 0, 0)
                    setWidthMatchParent()
                    setMinValue(1)
                    setMaxValue(5)
                    setProcess(Playground.gameSpeed.get())
                    setOnChangeListener { Playground.gameSpeed.set(it) }
                }
            }

            // The buttons appear left to right in the order these calls add them.
            createResetButton(this)
            createShareButton(this)
            createSoundButton(this)
        }
    }

    fun createSoundButton(target : LinearLayoutBuilder)
    {
        target.addImageView()
        {
            // The receiver picks the icon again whenever Sound.enabled changes, while the call
            // below sets it once at build time.
            addReceiver(Sound.enabled)
            {
                setDrawableId(if (Sound.enabled.get()) R.drawable.sound_off else R.drawable.sound_on)
            }

            setDrawableId(if (Sound.enabled.get()) R.drawable.sound_off else R.drawable.sound_on)
            formatFunctionButton(this)
            setOnClickListener { Sound.enabled.switch() }
        }
    }

    fun createShareButton(target : LinearLayoutBuilder)
    {
        target.addImageView()
        {
            setDrawableId(R.drawable.share)
            formatFunctionButton(this)
            setOnClickListener { MenuContent.overlay.set(ShareOverlay()) }
        }
    }

    fun createResetButton(target : LinearLayoutBuilder)
    {
        target.addImageView()
        {
            setDrawableId(R.drawable.reset)
            formatFunctionButton(this)
            // The safe calls skip the reload when there is no board or builder, but the menu is
            // hidden either way.
            setOnClickListener { Playground.board?.builder?.reload();MenuContent.hide() }
        }
    }

    fun formatFunctionButton(target : ImageViewBuilder)
    {
        target.setSizeDP(45)
        target.setMarginsDP(5, 5, 5, 5)
        target.setPaddingsDP(5, 5)
        // The pressed entry must be added before the wildcard, since a state list uses the first
        // entry that matches and a wildcard matches every state.
        target.setStateListBackground()
        {
            GradientDrawable().apply()
            {
                cornerRadii = target.getCornerRadii(target.getPixelFromDP(10))
                setStroke(target.getPixelFromDP(2), target.getColorFromID(R.color.black))
                setColor(target.getColorFromID(R.color.boardSelecting))
                addState(intArrayOf(android.R.attr.state_pressed), this)
            }
            GradientDrawable().apply()
            {
                cornerRadii = target.getCornerRadii(target.getPixelFromDP(10))
                setStroke(target.getPixelFromDP(2), target.getColorFromID(R.color.black))
                setColor(target.getColorFromID(R.color.white))
                addState(StateSet.WILD_CARD, this)
            }
        }
    }
}
