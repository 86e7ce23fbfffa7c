/*
 * A string notifier stored in the app's preferences under key, kept across restarts and shared by
 * every instance with that key.
 */
package com.solleza.framework.utils

import com.solleza.framework.App
import com.solleza.framework.events.Notifier

class StringPreference(private val key: String, private val default: String) :
    Notifier<String>(default) {
    /**
     * A missing or null entry falls back to default, so get never returns null.
     */
    override fun get(): String = App.preferences.getString(key, default) ?: default

    override fun set(value: String) {
        App.preferences.edit().putString(key, value).apply()
        notifyReceivers()
    }
}
