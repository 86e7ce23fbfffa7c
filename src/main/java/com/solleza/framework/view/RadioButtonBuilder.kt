/*
 * Sets a RadioButton's state, text and look. One colour resource tints both the button and its
 * text, and the change callback receives only the new checked state.
 */
package com.solleza.framework.view

import android.content.res.ColorStateList
import android.util.TypedValue
import android.widget.RadioButton

class RadioButtonBuilder(private val view: RadioButton) : ViewBuilder(view) {
    override fun getView(): RadioButton = view

    fun setChecked(value: Boolean) {
        getView().isChecked = value
    }

    fun setColor(resId: Int) {
        // ColorStateList.valueOf gives the same colour for every state, so checked and unchecked
        // buttons share one tint.
        getView().buttonTintList = ColorStateList.valueOf(getColorFromID(resId))
        getView().setTextColor(getColorFromID(resId))
    }

    fun setText(value: String) {
        getView().text = value
    }

    fun setFontId(id: Int) {
        getView().typeface = getView().context.resources.getFont(id)
    }

    fun setTextSizeSP(value: Float) {
        getView().setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
    }

    fun setOnCheckedChangeListener(action: (check: Boolean) -> Unit) {

        getView().setOnCheckedChangeListener { _, isChecked ->
            action(isChecked)
        }
    }
}
