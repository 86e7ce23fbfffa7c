/*
 * Wraps an image view whose picture can be set from a drawable resource id or from a bitmap.
 */
package com.solleza.framework.view

import android.graphics.Bitmap
import android.widget.ImageView

class ImageViewBuilder(private val view: ImageView) : ViewBuilder(view) {
    override fun getView(): ImageView = view

    fun setDrawableId(id: Int) {
        view.setImageResource(id)
    }

    fun setImageBitmap(bitmap: Bitmap) {
        view.setImageBitmap(bitmap)
    }
}
