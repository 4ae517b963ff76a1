/*
 * On each invocation, copies the pixel height from the given layout coordinates into a
 * caller-owned Compose state, so code reading that state sees the latest measured height.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class FeedbackFormTextBoxHeightCallback(
    private val requiredHeightState: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        requiredHeightState.value = coordinates.size.height
    }
}
