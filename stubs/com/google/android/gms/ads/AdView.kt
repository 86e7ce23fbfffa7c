// Stand-in for the ad SDK (com.google.android.gms.ads), not the real one: it shows no ads, only
// an empty view of the banner size.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
        set(value) {
            field = value
            requestLayout()
        }

    var adUnitId: String = ""

    /**
     * The last request passed to loadAd, null before the first.
     */
    var request: AdRequest? = null
        private set

    /**
     * Only stores the request; the real AdView loads an ad.
     */
    fun loadAd(request: AdRequest) {
        this.request = request
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = adSize ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((size.width * density).toInt(), widthMeasureSpec),
            resolveSize((size.height * density).toInt(), heightMeasureSpec)
        )
    }
}
