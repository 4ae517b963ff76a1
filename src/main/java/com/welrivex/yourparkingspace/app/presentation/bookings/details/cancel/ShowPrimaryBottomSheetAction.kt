/*
 * Bundles the coroutine scope, the sheet state and the shared primaryBottomSheetContent flag, so a
 * no-argument click handler can open the primary bottom sheet through showPrimaryBottomSheet.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ShowPrimaryBottomSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val primaryBottomSheetContent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPrimaryBottomSheet(coroutineScope, sheetState, primaryBottomSheetContent)
    }
}
