// Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads; play-services-ads-api is
// served by no registry). With no ad service, a load request fails through the listener and the view
// stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var adUnitId: String? = null

    var adListener: AdListener? = null

    private var size: AdSize? = null

    val adSize: AdSize? get() = size

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    fun loadAd(request: AdRequest) {
        adListener?.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No ad service is available"))
    }

    fun destroy() {
        adListener = null
    }
}

open class AdListener {
    open fun onAdLoaded() = Unit
    open fun onAdFailedToLoad(error: LoadAdError) = Unit
}

class LoadAdError(val code: Int, val message: String) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int) = AdSize(width, maxHeight)
    }
}
