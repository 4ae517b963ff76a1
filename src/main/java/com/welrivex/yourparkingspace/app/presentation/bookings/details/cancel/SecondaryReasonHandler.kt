/*
 * Handles a secondary cancellation reason picked from a bottom sheet. It asks the sheet to hide
 * through the given coroutine scope, then passes the reason to setSecondaryReason on the cancel
 * view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import androidx.compose.material.ModalBottomSheetState
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import kotlinx.coroutines.CoroutineScope

internal class SecondaryReasonHandler(
    private val viewModel: CancelBookingViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : Function1<CancellationReason, Unit> {
    override fun invoke(reason: CancellationReason) {
        hideBottomSheet(coroutineScope, sheetState)
        viewModel.setSecondaryReason(reason)
    }
}
