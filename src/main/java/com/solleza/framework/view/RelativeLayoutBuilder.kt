/*
 * Wraps a relative layout so the gravity of its children can be set from a builder block.
 */
package com.solleza.framework.view

import android.view.Gravity
import android.widget.RelativeLayout

class RelativeLayoutBuilder(private val view: RelativeLayout) : ViewGroupBuilder(view) {
    override fun getView(): RelativeLayout = view

    fun setGravityCenter() {
        view.gravity = Gravity.CENTER
    }

    fun setGravityTopRight() {
        // END rather than RIGHT, so the corner follows the layout direction.
        view.gravity = Gravity.TOP or Gravity.END
    }
}
