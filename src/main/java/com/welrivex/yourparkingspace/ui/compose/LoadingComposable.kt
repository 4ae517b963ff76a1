/*
 * Shows a looping Lottie loading animation, 80dp and centred, over a translucent black backdrop
 * that fills whatever size the caller's modifier gives. By default the backdrop also swallows taps
 * so content underneath can't be clicked while loading.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * A Loading Composable.
 *
 * @param modifier Modifier
 * @param blockClickEvents Block Click Events
 */
@Composable
fun LoadingComposable(modifier: Modifier = Modifier, blockClickEvents: Boolean = true) {
    // The composition loads asynchronously; until it is ready the value is null and the animation
    // draws nothing.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.loading_animation)
    )

    // A clickable with an empty handler consumes taps, which keeps them from reaching composables
    // beneath the overlay.
    val clickModifier = if (blockClickEvents) {
        // The interaction source is remembered so it survives recomposition; passing null
        // indication suppresses the ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {}
        )
    } else {
        Modifier
    }

    // The colour value is ARGB, with alpha 0x96 (150 of 255) over black, so content beneath stays
    // visible.
    Box(
        modifier = modifier
            .background(color = Color(0x96000000))
            .then(clickModifier),
        contentAlignment = Alignment.TopStart
    ) {
        // A negative speed makes Lottie play the animation backwards, and IterateForever loops it
        // until the composable leaves the screen.
        LottieAnimation(
            composition,
            modifier = Modifier
                .size(80.dp)
                .align(
                    alignment = Alignment.Center
                ),
            speed = -1f,
            iterations = LottieConstants.IterateForever
        )
    }
}
