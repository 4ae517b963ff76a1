/*
 * Click handler that closes the modal bottom sheet, launching the hide in the supplied coroutine
 * scope.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideBottomSheetAction(
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Hiding suspends, so invoke returns before the sheet has finished closing.
        scope.launch {
            bottomSheetState.hide()
        }
    }
}
