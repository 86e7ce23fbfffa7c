package com.solleza.framework.utils

import android.util.Log

/**
 * Tags each line with the class name of the source.
 */
object Logger {
    fun info(source: Any, text: String) {
        Log.i(tag(source), text)
    }

    fun error(source: Any, text: String) {
        Log.e(tag(source), text)
    }

    // anonymous classes (lambdas) have no simple name, their full name is used then
    private fun tag(source: Any): String =
        source.javaClass.simpleName.ifEmpty { source.javaClass.name }
}
