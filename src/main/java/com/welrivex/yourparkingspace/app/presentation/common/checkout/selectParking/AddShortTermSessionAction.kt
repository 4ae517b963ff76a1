/*
 * Adapts the view model's addShortTermSession call to a no-argument callback, passing the
 * maxSessions value of the SpaceDetails fixed at construction.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.models.SpaceDetails

private class AddShortTermSessionAction(
    private val viewModel: SelectParkingViewModel,
    private val spaceDetails: SpaceDetails,
) : () -> Unit {
    override fun invoke() {
        viewModel.addShortTermSession(spaceDetails.maxSessions)
    }
}
