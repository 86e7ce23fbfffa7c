/*
 * Fades a view in: it is made fully transparent, added to the parent, then brought to full opacity
 * over 300 ms.
 */
package com.solleza.framework.anim

import android.view.View
import android.view.ViewGroup

class FadeInAnimator(private val view: View, private val parent: ViewGroup) {
    fun start() {
        view.alpha = 0f
        parent.addView(view)
        view.animate().alpha(1f).setDuration(300).start()
    }
}
