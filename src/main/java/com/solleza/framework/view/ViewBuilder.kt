/*
 * Wraps one view with setters that take dp values and resource ids, so layouts can be written as
 * nested builder blocks. The size, margin and weight setters all go through editLayoutParams,
 * which changes the view's current layout params and assigns them back. Receivers added here are
 * only collected in the view's tag, one list per view; they are not registered here.
 */
package com.solleza.framework.view

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solleza.framework.App
import com.solleza.framework.events.Notifier
import com.solleza.framework.events.Receiver

/**
 * Sizes and margins change the layout params the view got from its parent, so the view has to be
 * added to its parent before they are set.
 */
open class ViewBuilder(private val view: View) {
    open fun getView(): View = view

    private fun editLayoutParams(action: ViewGroup.LayoutParams.() -> Unit) {
        // A view not yet in a parent may have no params; it then gets wrap-content margin params,
        // which setMarginsDP can still use.
        val params = view.layoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.action()
        // Assigning the params back makes the view take up the change and request a new layout.
        view.layoutParams = params
    }

    fun setWidthMatchParent() {
        // Only the width changes; the height keeps what the parent gave.
        editLayoutParams { width = ViewGroup.LayoutParams.MATCH_PARENT }
    }

    fun setSizeMatchParent() {
        editLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun setWidthDP(value: Int) {
        editLayoutParams { width = getPixelFromDP(value) }
    }

    fun setHeightDP(value: Int) {
        editLayoutParams { height = getPixelFromDP(value) }
    }

    fun setSizeDP(value: Int) {
        editLayoutParams {
            width = getPixelFromDP(value)
            height = getPixelFromDP(value)
        }
    }

    fun setMarginsDP(left: Int, top: Int, right: Int, bottom: Int) {
        // Params that are not margin params are left as they are, so the call has no effect then.
        editLayoutParams {
            (this as? ViewGroup.MarginLayoutParams)?.setMargins(
                getPixelFromDP(left), getPixelFromDP(top), getPixelFromDP(right), getPixelFromDP(bottom)
            )
        }
    }

    fun setPaddingsDP(horizontal: Int, vertical: Int) {
        setPaddingsDP(horizontal, vertical, horizontal, vertical)
    }

    fun setPaddingsDP(left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(
            getPixelFromDP(left), getPixelFromDP(top), getPixelFromDP(right), getPixelFromDP(bottom)
        )
    }

    /**
     * Only works inside a LinearLayout.
     */
    fun setLayoutWeight(value: Float) {
        // Under any other parent the params are not LinearLayout params and the weight is ignored.
        editLayoutParams { (this as? LinearLayout.LayoutParams)?.weight = value }
    }

    fun setBackgroundColorId(id: Int) {
        view.setBackgroundColor(getColorFromID(id))
    }

    fun setGradientBackground(action: GradientDrawable.() -> Unit) {
        // Replaces any earlier background; the block configures a fresh drawable.
        view.background = GradientDrawable().apply(action)
    }

    fun setStateListBackground(action: StateListDrawable.() -> Unit) {
        view.background = StateListDrawable().apply(action)
    }

    fun setOnClickListener(action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    fun setVisibleTrue() {
        view.visibility = View.VISIBLE
    }

    fun setVisibleFalse() {
        // GONE also frees the space the view took, unlike INVISIBLE.
        view.visibility = View.GONE
    }

    /**
     * The receiver is kept in the view's tag and registered with the view tree (see Receivers);
     * then it runs with the current value and after each change.
     */
    fun <T> addReceiver(notifier: Notifier<T>, action: (T) -> Unit) {
        // The tag under App.idReceivers holds one list per view, created on the first call and
        // reused after that.
        @Suppress("UNCHECKED_CAST")
        val receivers = view.getTag(App.idReceivers) as? MutableList<Receiver>
            ?: mutableListOf<Receiver>().also { view.setTag(App.idReceivers, it) }
        // The action reads the notifier's value each time it runs, not the value at the time of
        // this call.
        receivers.add(Receiver(notifier) { action(notifier.get()) })
    }

    fun getColorFromID(id: Int): Int = view.context.getColor(id)

    /**
     * Rounded to whole pixels: 10 dp at density 2.75 is 27.5 and becomes 28.
     */
    fun getPixelFromDP(value: Int): Int = Math.round(value * view.resources.displayMetrics.density)

    fun getDpPx(value: Int): Int = getPixelFromDP(value)

    /**
     * Eight values, an x and a y radius for each of the four corners, in the layout
     * GradientDrawable.setCornerRadii takes.
     */
    fun getCornerRadii(radius: Int): FloatArray = FloatArray(8) { radius.toFloat() }

    /**
     * Screen width in dp, truncated: 1080 px at density 2.75 gives 392.7 and so 392.
     */
    fun getScreenWithDP(): Int =
        (view.resources.displayMetrics.widthPixels / view.resources.displayMetrics.density).toInt()
}
