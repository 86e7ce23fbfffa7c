/*
 * Wraps a surface view; setSurface hooks the given scene to the view's surface lifecycle and
 * touches.
 */
package com.solleza.framework.view

import android.view.SurfaceView
import com.solleza.framework.graphics.Surface

class SurfaceViewBuilder(private val view: SurfaceView) : ViewBuilder(view) {
    override fun getView(): SurfaceView = view

    fun setSurface(surface: Surface) {
        surface.attach(getView())
    }
}
