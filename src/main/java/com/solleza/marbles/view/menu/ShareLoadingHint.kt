/*
 * Builds a centred two-line "generating QR Code" hint that fills its parent, with both lines
 * styled alike by formatText.
 */
package com.solleza.marbles.view.menu

import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.framework.view.TextViewBuilder
import com.solleza.marbles.R

class ShareLoadingHint : FrameLayoutBuilder.Editor {

    override fun edit(target: FrameLayoutBuilder) {
        target.addRelativeLayout {
            setSizeMatchParent()
            setGravityCenter()
            addLinearLayout {
                setOrientationVertical()
                addTextView {
                    formatText(this)
                    setText("generating")
                }
                addTextView {
                    formatText(this)
                    setText("QR Code")
                }
            }
        }
    }

    /**
     * Holds the styling shared by both text lines, so changing the font or size here changes the
     * whole hint at once.
     */
    fun formatText(target: TextViewBuilder) {
        target.setGravityCenter()
        target.setFontId(R.font.nunito_bold)
        target.setTextSizeSP(20)
    }
}
