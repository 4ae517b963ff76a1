/*
 * Adapts SelectParkingViewModel to a function taking a SeasonDurationOption list and handing it to
 * showSeasonDurationSelectionDialog.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption

internal class ShowSeasonDurationSelectionDialogReference(val receiver: SelectParkingViewModel) : (List<SeasonDurationOption>) -> Unit {
    /**
     * No filtering happens here, so an empty list reaches the view model as given.
     */
    override fun invoke(options: List<SeasonDurationOption>) {
        receiver.showSeasonDurationSelectionDialog(options)
    }
}
