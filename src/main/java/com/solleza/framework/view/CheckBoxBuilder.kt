/*
 * Wraps a check box so its checked state, text and change listener can be set from a builder
 * block.
 */
package com.solleza.framework.view

import android.widget.CheckBox

/**
 * Its properties write through to the check box.
 */
class CheckBoxBuilder(private val view: CheckBox) : ViewBuilder(view) {
    override fun getView(): CheckBox = view

    var isChecked: Boolean
        get() = view.isChecked
        set(value) {
            view.isChecked = value
        }

    var text: String
        get() = view.text.toString()
        set(value) {
            view.text = value
        }

    /**
     * The field holds the last lambda, while the view gets a new listener that calls it.
     */
    var onCheckedChangeListener: (Boolean) -> Unit = {}
        set(value) {
            field = value
            // Setting this replaces any earlier listener on the view; setting isChecked afterwards
            // also invokes it.
            view.setOnCheckedChangeListener { _, checked -> value(checked) }
        }
}
