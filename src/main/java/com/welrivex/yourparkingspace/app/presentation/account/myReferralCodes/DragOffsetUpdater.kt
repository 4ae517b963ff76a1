/*
 * Adds each drag step's vertical movement to the shared integer offset, limited by the row's place
 * in the list; horizontal movement is ignored.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.consumeAllChanges

internal class DragOffsetUpdater(
    private val draggableListPosition: MutableState<DraggableListPosition>,
    private val offsetDelegate: MutableState<Int>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        offset: Offset,
    ) {
        // Consumes the change so other pointer handlers do not also act on this movement.
        change.consumeAllChanges()

        // The first row may only be dragged downwards (or back from a downward offset),
        // the last row only upwards; rows in between move freely.
        when (draggableListPosition.value) {
            is DraggableListPosition.Top -> {
                // Example: at offset 0 a step of -5 is ignored, but at offset 10 a step of -15
                // gives -5.
                if (offset.y > 0 || offsetDelegate.value > 0) {
                    // toInt truncates toward zero, so a 0.7 px step adds nothing.
                    offsetDelegate.value = offsetDelegate.value + offset.y.toInt()
                }
            }
            is DraggableListPosition.Middle -> offsetDelegate.value = offsetDelegate.value + offset.y.toInt()
            is DraggableListPosition.Bottom -> {
                if (offset.y < 0 || offsetDelegate.value < 0) {
                    offsetDelegate.value = offsetDelegate.value + offset.y.toInt()
                }
            }
            else -> Unit
        }
    }
}
