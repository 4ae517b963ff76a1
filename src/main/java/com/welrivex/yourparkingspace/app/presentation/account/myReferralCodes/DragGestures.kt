/*
 * Starts drag detection for a voucher row, with both drag handlers sharing one offset state.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.handleVoucherDrag(
    onDragEnd: () -> Unit,
    offsetDelegate: MutableState<Int>,
    draggableListPosition: MutableState<DraggableListPosition>,
) {
    // Runs until the pointer input scope is cancelled. Each drag step moves the shared offset, and
    // drag end zeroes it before calling onDragEnd.
    detectDragGestures(
        onDragEnd = DragEndReset(onDragEnd, offsetDelegate),
        onDrag = DragOffsetUpdater(draggableListPosition, offsetDelegate)
    )
}
