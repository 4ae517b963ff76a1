/*
 * Forwards each EnterVrnViewState it is called with to the view model's updateEnterVrnViewState.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState

internal class EnterVrnStateUpdater(private val viewModel: ConfirmPayViewModel) : Function1<EnterVrnViewState, Unit> {
    override fun invoke(state: EnterVrnViewState) {
        viewModel.updateEnterVrnViewState(state)
    }
}
