/*
 * Has the same shape as the primary-sheet action but calls showSecondaryBottomSheet. Its Boolean
 * state is also named primaryBottomSheetContent, so a caller can hand both actions one shared
 * MutableState.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
private class ShowSecondarySheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val primaryBottomSheetContent: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSecondaryBottomSheet(
            coroutineScope,
            sheetState,
            primaryBottomSheetContent
        )
    }
}
