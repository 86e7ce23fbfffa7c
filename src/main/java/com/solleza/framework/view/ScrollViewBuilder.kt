/*
 * Wraps a scroll view; fill viewport stretches its content to at least the view's height.
 */
package com.solleza.framework.view

import android.widget.ScrollView

class ScrollViewBuilder(private val view: ScrollView) : ViewGroupBuilder(view) {
    override fun getView(): ScrollView = view

    fun setFillViewPort() {
        view.isFillViewport = true
    }
}
