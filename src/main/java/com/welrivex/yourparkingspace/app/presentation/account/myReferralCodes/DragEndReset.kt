/*
 * Resets the shared drag offset to zero and then runs the caller's drag-end callback when a drag
 * finishes.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.runtime.MutableState

internal class DragEndReset(
    private val onDragEnd: () -> Unit,
    private val offsetDelegate: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        offsetDelegate.value = 0
        onDragEnd.invoke()
    }
}
