/*
 * Sets a SeekBar's range and position, and forwards each progress change to a callback.
 */
package com.solleza.framework.view

import android.widget.SeekBar

class SeekBarBuilder(private val view: SeekBar) : ViewBuilder(view) {
    override fun getView(): SeekBar = view

    fun setMinValue(value: Int) {
        // SeekBar.setMin needs API level 26 or later.
        getView().min = value
    }

    fun setMaxValue(value: Int) {
        getView().max = value
    }

    fun setProcess(value: Int) {
        getView().progress = value
    }

    fun setOnChangeListener(action: (Int) -> Unit) {

        getView().setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This runs both for user drags and for progress set in code, such as setProcess,
            // because fromUser is ignored; touch start and stop are not reported.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                action(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    fun setValue(current: Float) {
    }
}
