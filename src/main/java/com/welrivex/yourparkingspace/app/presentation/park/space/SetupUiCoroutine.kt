/*
 * Puts PlanTooltipContent for the given fragment into the binding's compose view.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.SpaceDetailBinding

fun SetupUiCoroutine(binding: SpaceDetailBinding, fragment: SpaceSheetFragment) {

    binding.composeView.apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not on
        // window detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            PlanTooltipContent(fragment)
        }
    }
}
