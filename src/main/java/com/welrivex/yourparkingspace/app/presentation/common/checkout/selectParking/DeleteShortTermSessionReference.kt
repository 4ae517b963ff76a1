/*
 * Adapts SelectParkingViewModel to an (Int) -> Unit that forwards the index to
 * deleteShortTermSession.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class DeleteShortTermSessionReference(val receiver: SelectParkingViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        receiver.deleteShortTermSession(index)
    }
}
