/*
 * Turns an addShortTermSession call on the view model into a no-argument callback, with its
 * argument taken from the captured space details.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.domain.models.SpaceDetails

internal class SelectParkingScreenLambda6(
    private val viewModel: SelectParkingViewModel,
    private val spaceDetails: SpaceDetails
) : Function0<Unit> {
    override fun invoke() {
        // maxSessions is read from the stored spaceDetails on every call, not copied when the
        // object is built.
        viewModel.addShortTermSession(spaceDetails.maxSessions)
    }
}
