/*
 * Exposes the view model's showSeasonDurationSelectionDialog as a Function1 over a list of
 * SeasonDurationOption, handing the caller's list straight to it without filtering or copying.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption

internal class ShowSeasonDurationSelectionDialogReference(
    private val receiver: SelectParkingViewModel
) : Function1<List<SeasonDurationOption>, Unit> {
    override fun invoke(durationOptions: List<SeasonDurationOption>) {
        receiver.showSeasonDurationSelectionDialog(durationOptions)
    }
}
