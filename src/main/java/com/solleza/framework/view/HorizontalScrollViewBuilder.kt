/*
 * Configures a HorizontalScrollView with a scroll callback and fill-viewport mode.
 */
package com.solleza.framework.view

import android.widget.HorizontalScrollView

class HorizontalScrollViewBuilder(private val view: HorizontalScrollView) :
    ViewGroupBuilder(view) {
    override fun getView(): HorizontalScrollView = view

    fun addOnScrolledChangeListener(action: () -> Unit) {

        // The listener sits on the observer for the whole view tree, so action runs when any view
        // in that tree scrolls, and no offsets are passed to it.
        getView().viewTreeObserver.addOnScrollChangedListener {
            action()
        }

    }

    fun setFillViewPort() {
        getView().isFillViewport = true
    }

    interface Editor : ViewEditor<HorizontalScrollViewBuilder>

}
