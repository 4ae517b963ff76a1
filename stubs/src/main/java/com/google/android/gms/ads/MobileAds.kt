// Stand-in for the Google Mobile Ads entry point (com.google.android.gms.ads; its API artifact,
// play-services-ads-api, is served by no registry). There is no ad service here.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    fun interface OnInitializationCompleteListener {
        fun onInitializationComplete()
    }

    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        isInitialized = true
        listener.onInitializationComplete()
    }
}
