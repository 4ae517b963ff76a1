package com.welrivex.yourparkingspace.app.presentation.forceupdate

import androidx.compose.runtime.Composable

// Composable content hosted by the force update fragment.
object ComposableSingletonsForceUpdateFragmentKt {
    /**
     * Kept in an object so every use shares one lambda instance.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ForceUpdate()
    }
}
