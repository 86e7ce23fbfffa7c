package com.solleza.framework.view

import android.view.Gravity
import android.widget.LinearLayout

class LinearLayoutBuilder(private val view: LinearLayout) : ViewGroupBuilder(view) {
    override fun getView(): LinearLayout = view

    fun add(editor: Editor) {
        // The editor gets this builder, so the children it adds go into this layout.
        editor.edit(this)
    }

    /**
     * Set before adding children: the default layout params of a child follow the orientation.
     */
    fun setOrientationVertical() {
        view.orientation = LinearLayout.VERTICAL
    }

    fun setOrientationHorizontal() {
        view.orientation = LinearLayout.HORIZONTAL
    }

    /**
     * An empty view taking up the free space in either orientation.
     */
    fun addFiller() {
        addView {
            // Zero size with weight 1: the weight alone decides its share, so it takes all the
            // free space along the orientation.
            getView().layoutParams = LinearLayout.LayoutParams(0, 0, 1f)
        }
    }

    fun setGravityBottom() {
        // Bottom gravity puts the children at the bottom of this layout.
        view.gravity = Gravity.BOTTOM
    }

    interface Editor : ViewEditor<LinearLayoutBuilder>
}
