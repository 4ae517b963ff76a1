/*
 * Handles the choice of a secondary cancellation reason: it passes the given scope and sheet state
 * to hideBottomSheet, then stores the chosen reason as the view model's secondary reason.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import com.welrivex.yourparkingspace.domain.models.CancellationReason

import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in annotation is needed because the class holds a ModalBottomSheetState, which is an
 * experimental Material API.
 */
@ExperimentalMaterialApi
private class SecondaryReasonSelected(
    private val viewModel: CancelBookingViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (CancellationReason) -> Unit {
    override fun invoke(reason: CancellationReason) {
        hideBottomSheet(coroutineScope, sheetState)
        viewModel.setSecondaryReason(reason)
    }
}
