/*
 * Fades a view out over 300 ms and removes it from the parent only once the animation has ended.
 */
package com.solleza.framework.anim

import android.view.View
import android.view.ViewGroup

class FadeOutAnimator(private val view: View, private val parent: ViewGroup) {
    fun start() {
        view.animate().alpha(0f).setDuration(300).withEndAction { parent.removeView(view) }.start()
    }
}
