/*
 * A no-argument callback that first clears focus, then hands its coroutine scope and sheet state
 * to showBottomSheet to open the modal sheet.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

internal class ClearFocusAndShowSheet(
    private val focusManager: FocusManager,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        showBottomSheet(coroutineScope, sheetState)
    }
}
