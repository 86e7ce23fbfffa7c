// Stand-in for the consent SDK (com.google.android.ump), not the real one: it asks nothing and
// reports consent as not required.
package com.google.android.ump

import android.app.Activity

class ConsentInformation {
    var consentStatus = UNKNOWN
        private set

    fun requestConsentInfoUpdate(activity: Activity, onUpdated: () -> Unit) {
        consentStatus = NOT_REQUIRED
        onUpdated()
    }

    fun canRequestAds(): Boolean = consentStatus == NOT_REQUIRED || consentStatus == OBTAINED

    companion object {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val OBTAINED = 3
    }
}
