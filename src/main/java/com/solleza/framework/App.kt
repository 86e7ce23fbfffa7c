package com.solleza.framework

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.solleza.marbles.R

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set in onCreate; every getter below goes through it, so none of them may be read before
        // the application is created.
        instance = this
    }

    companion object {
        /**
         * Set by the running application; a new one (as each Robolectric test makes) replaces the
         * old, so everything below always reads through the current instance.
         */
        lateinit var instance: App

        /**
         * Key for the view tag that holds a view's receivers; a tag key must be a resource id,
         * which this is.
         */
        val idReceivers: Int
            get() = R.id.receivers

        val preferences: SharedPreferences
            get() = instance.getSharedPreferences("preferences", Context.MODE_PRIVATE)

        fun getColor(id: Int): Int = instance.getColor(id)
    }
}
