/*
 * Base activity whose content is a FrameLayout. onCreate wraps a new FrameLayout in a
 * FrameLayoutBuilder, runs setup and then createLayout on it, and shows it. onResume registers the
 * receivers tagged on the views under the content root, and onPause releases them.
 */
package com.solleza.framework.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

abstract class BaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = FrameLayoutBuilder(FrameLayout(this))
        setup(builder)
        createLayout(builder)
        setContentView(builder.getView())
    }

    abstract fun createLayout(target: FrameLayoutBuilder)
    open fun setup(target: FrameLayoutBuilder) {}

    override fun onResume() {
        super.onResume()
        val rootView = findViewById<View>(android.R.id.content)
        Receivers.register(rootView)
    }

    override fun onPause() {
        super.onPause()
        val rootView = findViewById<View>(android.R.id.content)
        Receivers.release(rootView)
    }

}
