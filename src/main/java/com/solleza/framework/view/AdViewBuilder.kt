/*
 * Configures and loads an AdView; the Mobile Ads SDK needs the size and ad unit id set before
 * loadAdd sends its default AdRequest.
 */
package com.solleza.framework.view

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdViewBuilder(private val view: AdView) : ViewBuilder(view) {
    override fun getView(): AdView = view

    fun setSizeBannerAutoHeight() {
        // The adaptive size takes a width in dp and picks the height itself.
        val adWidth = getScreenWithDP()
        getView().adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            getView().context, adWidth
        )
    }

    fun setSizeBanner() {
        getView().adSize = AdSize.BANNER
    }

    fun setBannerId(value: Int) {
        getView().adUnitId = getView().context.getString(value)
    }

    fun loadAdd() {
        getView().loadAd(AdRequest.Builder().build())
    }
}
