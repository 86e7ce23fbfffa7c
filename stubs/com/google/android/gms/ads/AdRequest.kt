// Stand-in for the ad SDK (com.google.android.gms.ads), not the real one: it shows no ads.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
