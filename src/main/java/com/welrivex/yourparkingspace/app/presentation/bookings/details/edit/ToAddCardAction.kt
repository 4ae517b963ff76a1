/*
 * No-argument callback that calls toAddCard on the given fragment.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

class ToAddCardAction(private val receiver: EditBookingFragment) : () -> Unit {

    override fun invoke(): Unit = receiver.toAddCard()
}
