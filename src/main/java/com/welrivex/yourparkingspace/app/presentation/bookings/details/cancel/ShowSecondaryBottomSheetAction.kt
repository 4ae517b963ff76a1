/*
 * Bundles the coroutine scope, the sheet state and the primaryBottomSheetContent flag, so a
 * no-argument click handler can open the secondary bottom sheet through showSecondaryBottomSheet.
 * That function takes the same flag as well.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ShowSecondaryBottomSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val primaryBottomSheetContent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSecondaryBottomSheet(coroutineScope, sheetState, primaryBottomSheetContent)
    }
}
