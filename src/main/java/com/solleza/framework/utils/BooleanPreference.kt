/*
 * A boolean notifier whose value is stored in the app's preferences under key, so it survives
 * restarts and is shared by every instance with the same key.
 */
package com.solleza.framework.utils

import com.solleza.framework.App
import com.solleza.framework.events.Notifier

class BooleanPreference(private val key: String, private val default: Boolean) :
    Notifier<Boolean>(default) {
    /**
     * Read from the preferences on every call; the default passed to the notifier is never
     * returned through here.
     */
    override fun get(): Boolean = App.preferences.getBoolean(key, default)

    override fun set(value: Boolean) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        App.preferences.edit().putBoolean(key, value).apply()
        notifyReceivers()
    }

    fun switch() {
        set(!get())
    }
}
