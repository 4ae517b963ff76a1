/*
 * Builds a banner AdView for the view model's ad placement and swaps it into the binding's root
 * container, sized when the fragment supplies a size; it runs as a suspend block.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope

class AdBannerPlacer(private val fragment: SpaceSheetFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null placement means no ad, so the container keeps its current views.
        val adPlacement = SpaceSheetFragment.getViewModelOf(fragment).adPlacement() ?: return
        val adView = AdView(fragment.requireContext())
        adView.adUnitId = adPlacement.adUnitId
        val adSize = SpaceSheetFragment.getAdSize(fragment)
        if (adSize != null) adView.setAdSize(adSize)
        adView.loadAd(AdRequest.Builder().build())
        val container = SpaceSheetFragment.getBindingOf(fragment).rootContainer
        // The container is cleared first, so it holds only this banner.
        container.removeAllViews()
        SpaceSheetFragment.getBindingOf(fragment).rootContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
