/*
 * Builds a full-screen menu layer whose visibility and overlay are driven by two companion
 * notifiers, so other code can show it, hide it or swap its overlay without holding the view. edit
 * resets the overlay, then adds a frame that starts hidden and follows visible, holding the
 * scrollable menu panel beneath an overlay frame.
 */
package com.solleza.marbles.view.menu

import com.solleza.framework.events.BooleanNotifier
import com.solleza.framework.events.Notifier
import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.marbles.R
import com.solleza.marbles.view.EmptyOverlay

class MenuContent : FrameLayoutBuilder.Editor {

    companion object {
        val overlay = Notifier<FrameLayoutBuilder.Editor>(EmptyOverlay())
        val visible = BooleanNotifier(false)

        fun hide() {
            visible.set(false)
        }
    }

    override fun edit(target: FrameLayoutBuilder) {
        // Resetting first stops a freshly built menu from showing an overlay left in the shared
        // notifier by earlier use.
        overlay.set(EmptyOverlay())
        target.addFrameLayout {
            setVisibleFalse()
            addReceiver(visible) { if (it) setVisibleTrue() else setVisibleFalse() }
            createContent(this)
            // Added after the content so the overlay frame is drawn above the menu panel.
            createOverlay(this)
        }
    }

    fun createContent(target: FrameLayoutBuilder) {
        target.addScrollView {
            setFillViewPort()
            addRelativeLayout {
                setSizeMatchParent()
                setGravityCenter()
                setBackgroundColorId(R.color.grey70)
                // Tapping the grey backdrop hides the menu; the visible receiver in createOverlay
                // then also clears the overlay.
                setOnClickListener { hide() }
                addLinearLayout {
                    setPaddingsDP(8, 5)
                    setMarginsDP(0, 50, 0, 50)
                    setOrientationVertical()
                    setWidthDP(295)
                    add(LevelSelection())
                    add(FunctionButtons())
                    add(DeveloperSettings())
                    setGradientBackground {
                        setCornerRadii(getCornerRadii(getPixelFromDP(10)))
                        setStroke(getPixelFromDP(2), getColorFromID(R.color.black))
                        setColor(getColorFromID(R.color.whiteTransparent))
                    }
                }
            }
        }
    }

    fun createOverlay(target: FrameLayoutBuilder) {
        target.addFrameLayout {
            setSizeMatchParent()
            addReceiver(overlay) { replace(it) }
            // Any change of the menu visibility clears the overlay
            addReceiver(visible) { overlay.set(EmptyOverlay()) }
        }
    }
}
