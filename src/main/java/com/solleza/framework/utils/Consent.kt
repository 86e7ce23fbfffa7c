package com.solleza.framework.utils

import android.app.Activity
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent step before ads: asks the consent service for the current state (the stand-in in
 * stubs/ asks nothing and reports that no consent is required).
 */
object Consent {
    fun check(activity: Activity) {
        val information = UserMessagingPlatform.getConsentInformation(activity)
        information.requestConsentInfoUpdate(activity) {
            // check returns before the update finishes; the status is logged when the listener
            // runs.
            Logger.info(this, "consent status: ${information.consentStatus}, ads: ${information.canRequestAds()}")
        }
    }
}
