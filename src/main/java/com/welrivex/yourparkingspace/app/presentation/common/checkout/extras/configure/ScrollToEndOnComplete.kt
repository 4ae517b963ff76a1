/*
 * Animates a ScrollState to its end as a side effect inside a composable, but only when loading
 * has finished and the ride configuration reports itself complete.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration

// Scrolls to the bottom once the configuration is complete and nothing is loading.
@Composable
internal fun ScrollToEndOnComplete(
    loading: Boolean,
    config: ProductConfiguration.UberRideConfiguration,
    scrollState: ScrollState
) {
    // Keyed only on loading, so the check reruns each time loading flips; a change to config
    // alone, with loading unchanged, does not start it again.
    LaunchedEffect(key1 = loading) {
        if (loading || !config.isComplete()) return@LaunchedEffect
        scrollState.animateScrollTo(
            scrollState.maxValue,
            TweenSpec(900, easing = LinearOutSlowInEasing)
        )
    }
}
