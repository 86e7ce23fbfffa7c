/*
 * Adds a developer section to a linear layout: a thin black divider, a bold heading and two
 * checkboxes. Each checkbox reads its initial state from a Playground value and writes every
 * change back to it.
 */
package com.solleza.marbles.view.menu

import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marbles.R
import com.solleza.marbles.core.Playground

class DeveloperSettings :LinearLayoutBuilder.Editor {
    override fun edit(target: LinearLayoutBuilder) {
        target.apply {
            // A 3dp-high, full-width view with a black background acts as the divider line above
            // the heading.
            addView {
                setHeightDP(3)
                setWidthMatchParent()
                setMarginsDP(5, 5,5, 5)
                setBackgroundColorId(R.color.black)
            }
            addTextView {
                setMarginsDP(5, 10,0, 0)
                setText("Developer Settings")
                setFontId(R.font.nunito_bold)
                setTextSizeSP(18)
                setTextColorID(R.color.black)
            }
            addLinearLayout {
                setOrientationHorizontal()
                // The checkbox starts from the current autoplay value and writes each toggle back,
                // so the header icon, which listens to the same value, switches between its
                // playing and menu pictures.
                addCheckbox {
                    isChecked = Playground.autoplay.get()
                    onCheckedChangeListener = {on->Playground.autoplay.set(on)}
                    text = "autoplay"
                }
            }
            addLinearLayout {
                setOrientationHorizontal()
                addCheckbox {
                    // The label says landscape, so checking this box sets Playground.horizontal to
                    // true and unchecking it sets it to false.
                    isChecked = Playground.horizontal.get()
                    onCheckedChangeListener = {on->Playground.horizontal.set(on)}
                    text = "landscape"
                }
            }
        }
    }
}
