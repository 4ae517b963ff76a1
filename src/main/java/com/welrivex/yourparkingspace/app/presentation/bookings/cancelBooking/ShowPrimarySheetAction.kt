/*
 * Bundles the coroutine scope, the sheet state and the Boolean content flag that
 * showPrimaryBottomSheet needs, so the call to open the primary sheet can be passed around as a
 * plain no-argument function.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
private class ShowPrimarySheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val primaryBottomSheetContent: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPrimaryBottomSheet(
            coroutineScope,
            sheetState,
            primaryBottomSheetContent
        )
    }
}
