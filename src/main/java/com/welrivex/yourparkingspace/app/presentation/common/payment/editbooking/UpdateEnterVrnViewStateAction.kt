/*
 * Passes each EnterVrnViewState it receives to the view model's updateEnterVrnViewState.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState

private class UpdateEnterVrnViewStateAction(private val receiver: EditBookingViewModel) : (EnterVrnViewState) -> Unit {
    override fun invoke(state: EnterVrnViewState) = receiver.updateEnterVrnViewState(state)
}
