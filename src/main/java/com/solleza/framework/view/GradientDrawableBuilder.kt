package com.solleza.framework.view

import android.graphics.drawable.GradientDrawable

class GradientDrawableBuilder(val parent: ViewBuilder, val drawable: GradientDrawable) {

    fun setColor(color: Int) {
        drawable.setColor(color)
    }

    fun setColorId(colorId: Int) {
        setColor(parent.getColorFromID(colorId))
    }

    /**
     * Same as setStroke: the colour id is turned into a colour and the width from dp into pixels.
     */
    fun setStrokeId(width: Int, colorId: Int) {
        setStroke(width, colorId)
    }

    fun setStroke(width: Int, colorId: Int) {
        drawable.setStroke(parent.getDpPx(width), parent.getColorFromID(colorId))
    }

    /**
     * The value is in dp; for example, 8 on a density of 2.0 gives a radius of 16 px.
     */
    fun setCornerRadius(value: Int) {
        drawable.cornerRadius = parent.getDpPx(value).toFloat()
    }

}
