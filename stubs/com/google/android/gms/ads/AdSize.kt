// Stand-in for the ad SDK (com.google.android.gms.ads), not the real one: it shows no ads.
package com.google.android.gms.ads

import android.content.Context

/**
 * A banner size in dp.
 */
class AdSize(val width: Int, val height: Int) {
    override fun toString(): String = "${width}x$height"

    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        /**
         * Full given width; the height is 15% of the screen height in the current orientation,
         * kept between 50 and 90 dp.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val screenHeight = context.resources.configuration.screenHeightDp
            return AdSize(width, (screenHeight * 0.15f).toInt().coerceIn(50, 90))
        }
    }
}
