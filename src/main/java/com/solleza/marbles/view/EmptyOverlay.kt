/*
 * Supplies a frame layout editor whose edit adds nothing, leaving the target unchanged.
 */
package com.solleza.marbles.view

import com.solleza.framework.view.FrameLayoutBuilder

class EmptyOverlay:FrameLayoutBuilder.Editor {
    override fun edit(target: FrameLayoutBuilder) {
    }
}
