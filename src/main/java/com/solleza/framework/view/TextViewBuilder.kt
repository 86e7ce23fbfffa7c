/*
 * Wraps a text view so its text, size, font, color and gravity can be set from resource ids and
 * plain values.
 */
package com.solleza.framework.view

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

class TextViewBuilder(private val view: TextView) : ViewBuilder(view) {
    override fun getView(): TextView = view

    fun setText(value: String) {
        view.text = value
    }

    fun setTextSizeSP(value: Int) {
        // Scaled pixels follow both the display density and the user's font size setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
    }

    fun setFontId(id: Int) {
        // Loads the font from resources each time it is called.
        view.typeface = view.resources.getFont(id)
    }

    fun setTextColorID(id: Int) {
        view.setTextColor(getColorFromID(id))
    }

    fun setGravityCenter() {
        view.gravity = Gravity.CENTER
    }
}
