/*
 * With banner control at 1, the launched footer holds an AdView carrying the BannerId unit, and no
 * "repair" hint is shown; the banner control value stays at 1 after launch.
 */
package com.solleza.marbles

import com.google.android.gms.ads.AdView
import com.solleza.marbles.view.ActivityFooter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class BannerTest : GameTest() {
    @Test
    fun bannerControlOneShowsTheAdViewAndLoadsItAfterItsDelay() {
        ActivityFooter.bannerControl.set(1)
        launch()
        val ad = views().first { it is AdView } as AdView
        assertEquals(activity.getString(R.string.BannerId), ad.adUnitId)
        // There is no request right after launch; one arrives once idle(500) lets the main looper
        // run its delayed tasks.
        assertNull(ad.request)
        idle(500)
        assertNotNull(ad.request)
        assertFalse(Host.texts(activity).any { it.startsWith("repair") })
        assertEquals(1, ActivityFooter.bannerControl.get())
    }
}
