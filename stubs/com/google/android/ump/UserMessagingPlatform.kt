// Stand-in for the consent SDK (com.google.android.ump), not the real one: it asks nothing and
// shows no form. Only what com.solleza.framework.utils.Consent calls is here.
package com.google.android.ump

import android.content.Context

object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information
}
