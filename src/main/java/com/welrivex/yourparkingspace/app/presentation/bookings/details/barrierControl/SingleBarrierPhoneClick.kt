/*
 * On click, passes the phone number of a SingleBarrier control to the not-opening callback; any
 * other BarrierControl subtype makes the cast throw.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

internal class SingleBarrierPhoneClick(
    private val onBarrierNotOpeningClick: (String?) -> Unit,
    private val control: BarrierControl
) : () -> Unit {
    override fun invoke() {
        onBarrierNotOpeningClick(
            (control as BarrierControl.SingleBarrier).phoneNumber
        )
    }
}
