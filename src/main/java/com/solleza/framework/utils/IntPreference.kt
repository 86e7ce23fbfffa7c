package com.solleza.framework.utils

import com.solleza.framework.App
import com.solleza.framework.events.Notifier

/**
 * The value lives in the app's preferences, so it survives a restart and every instance with the
 * same key shares it.
 */
class IntPreference(private val key: String, private val default: Int) : Notifier<Int>(default) {
    /**
     * Read from preferences on every call, so instances with the same key always agree.
     */
    override fun get(): Int = App.preferences.getInt(key, default)

    override fun set(value: Int) {
        // apply changes the in-memory value before it returns, so the receivers notified next read
        // the new number.
        App.preferences.edit().putInt(key, value).apply()
        notifyReceivers()
    }
}
