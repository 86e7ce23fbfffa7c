/*
 * Walks a view tree, the parent before its children, and calls register or release on each
 * Receiver in the List tagged under App.idReceivers on any view.
 */
package com.solleza.framework.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.solleza.framework.App
import com.solleza.framework.events.Receiver

object Receivers {

    fun register(view: View) {
        if (view.getTag(App.idReceivers) != null) {
            // The tag must be a List of Receiver; the cast only checks List, so an element of
            // another type fails when it is called.
            val list = view.getTag(App.idReceivers) as List<Receiver>
            list.forEach {
                it.register()
            }
        }
        if (view is ViewGroup) {
            for (child in view.children) {
                register(child)
            }
        }
    }

    fun release(view: View) {
        if (view.getTag(App.idReceivers) != null) {
            val list = view.getTag(App.idReceivers) as List<Receiver>
            list.forEach {
                it.release()
            }
        }
        if (view is ViewGroup) {
            for (child in view.children) {
                release(child)
            }
        }
    }
}
