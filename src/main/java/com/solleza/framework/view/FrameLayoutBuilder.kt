/*
 * Fills a FrameLayout through Editor callbacks and swaps its content. replace and replaceWithFade
 * store the Editor in loaded and do nothing when an equal one is passed again. They release the
 * receivers of the outgoing children and register those of the new content, while add only applies
 * an Editor.
 */
package com.solleza.framework.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.solleza.framework.anim.FadeInAnimator
import com.solleza.framework.anim.FadeOutAnimator

open class FrameLayoutBuilder(private val view: FrameLayout) : ViewGroupBuilder(view) {

    override fun getView(): FrameLayout = view

    var loaded: Editor? = null

    fun replaceWithFade(entry: Editor) {
        if (this.loaded == entry) {
            return
        }
        this.loaded = entry
        // Children are only released and passed to FadeOutAnimator with this layout; nothing in
        // this loop removes them.
        for (child in getView().children) {
            Receivers.release(child)
            FadeOutAnimator(child, getView()).start()
        }
        val created = FrameLayout(view.context)
        entry.edit(FrameLayoutBuilder(created))
        Receivers.register(created)
        FadeInAnimator(created, getView()).start()
    }

    fun replace(entry: Editor) {
        if (this.loaded == entry) {
            return
        }
        this.loaded = entry
        // copy first, removing children while iterating them would skip some
        for (child in getView().children.toList()) {
            Receivers.release(child)
            getView().removeView(child)
        }
        // The Editor writes into this same builder, so the new children land directly in this
        // layout.
        entry.edit(this)
        Receivers.register(view)
    }

    fun add(entry: Editor) {
        entry.edit(this)
    }

    interface Editor : ViewEditor<FrameLayoutBuilder>
}
