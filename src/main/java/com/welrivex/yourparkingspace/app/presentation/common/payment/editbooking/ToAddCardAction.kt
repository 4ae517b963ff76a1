/*
 * Wraps the fragment's toAddCard call as a no-argument function.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

private class ToAddCardAction(private val receiver: EditBookingFragment) : () -> Unit {
    override fun invoke() = receiver.toAddCard()
}
