/*
 * Creates child views of several widget types with this group's context, wraps each in its
 * matching builder and runs the caller's block on that builder. Nested calls build the view tree
 * depth-first, each child added to the end of its parent in call order. The group's own setters
 * come from ViewBuilder.
 */
package com.solleza.framework.view

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.gms.ads.AdView

/**
 * Each child is added to this view first, so it has its layout params when its builder runs.
 */
open class ViewGroupBuilder(private val view: ViewGroup) : ViewBuilder(view) {
    override fun getView(): ViewGroup = view

    /**
     * The view is added before the block runs, so setters that change layout params edit the
     * params this group gave the child.
     */
    private fun <B : ViewBuilder> addChild(builder: B, action: B.() -> Unit) {
        // Added without params, the child gets this group's default params, for example
        // LinearLayout params, which setLayoutWeight and setMarginsDP cast to.
        view.addView(builder.getView())
        builder.action()
    }

    fun addLinearLayout(action: LinearLayoutBuilder.() -> Unit) {
        addChild(LinearLayoutBuilder(LinearLayout(view.context)), action)
    }

    fun addFrameLayout(action: FrameLayoutBuilder.() -> Unit) {
        addChild(FrameLayoutBuilder(FrameLayout(view.context)), action)
    }

    fun addRelativeLayout(action: RelativeLayoutBuilder.() -> Unit) {
        addChild(RelativeLayoutBuilder(RelativeLayout(view.context)), action)
    }

    fun addScrollView(action: ScrollViewBuilder.() -> Unit) {
        addChild(ScrollViewBuilder(ScrollView(view.context)), action)
    }

    fun addTextView(action: TextViewBuilder.() -> Unit) {
        addChild(TextViewBuilder(TextView(view.context)), action)
    }

    fun addImageView(action: ImageViewBuilder.() -> Unit) {
        addChild(ImageViewBuilder(ImageView(view.context)), action)
    }

    fun addView(action: ViewBuilder.() -> Unit) {
        // A plain empty view, such as the filler of LinearLayoutBuilder.addFiller.
        addChild(ViewBuilder(View(view.context)), action)
    }

    fun addSurfaceView(action: SurfaceViewBuilder.() -> Unit) {
        // The surface is attached only when the block calls setSurface.
        addChild(SurfaceViewBuilder(SurfaceView(view.context)), action)
    }

    fun addSeekBar(action: SeekBarBuilder.() -> Unit) {
        addChild(SeekBarBuilder(SeekBar(view.context)), action)
    }

    fun addCheckbox(action: CheckBoxBuilder.() -> Unit) {
        addChild(CheckBoxBuilder(CheckBox(view.context)), action)
    }

    fun addAdView(action: AdViewBuilder.() -> Unit) {
        addChild(AdViewBuilder(AdView(view.context)), action)
    }
}
