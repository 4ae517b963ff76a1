/*
 * Function object that forwards every EnterVrnViewState it receives to the view model's
 * updateEnterVrnViewState, adding no logic of its own.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState

class UpdateEnterVrnViewStateFunction(private val receiver: EditBookingViewModel) :
    (EnterVrnViewState) -> Unit {

    override fun invoke(state: EnterVrnViewState): Unit = receiver.updateEnterVrnViewState(state)
}
