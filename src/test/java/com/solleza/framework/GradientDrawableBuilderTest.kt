/*
 * Checks that setStrokeId takes its width in dp and its color from a resource id.
 */
package com.solleza.framework

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.solleza.framework.view.GradientDrawableBuilder
import com.solleza.framework.view.ViewBuilder
import com.solleza.marbles.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GradientDrawableBuilderTest {

    @Test
    fun aStrokeByColourIdTakesThatColourAndTheWidthInDp() {
        val context = RuntimeEnvironment.getApplication()
        val builder = ViewBuilder(View(context))
        val drawable = GradientDrawable()
        // The builder is passed so the stroke width can be converted through the view's density.
        GradientDrawableBuilder(builder, drawable).setStrokeId(2, R.color.black)
        assertEquals(context.getColor(R.color.black), shadowOf(drawable).strokeColor)
        // The expected width comes from the same conversion, so the test holds at any density.
        assertEquals(builder.getPixelFromDP(2), shadowOf(drawable).strokeWidth)
    }
}
