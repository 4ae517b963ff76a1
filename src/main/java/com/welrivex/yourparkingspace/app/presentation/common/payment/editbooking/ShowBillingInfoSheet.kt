/*
 * Opens the billing frequency sheet with two flags: a deposit above zero, and a billing frequency
 * above one. Deposit 0.0 with frequency 3 gives false, true.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails

private class ShowBillingInfoSheet(private val fragment: EditBookingFragment, private val details: LongTermBookingDetails) : () -> Unit {
    override fun invoke() {
        fragment.showBillingFrequencyInfoSheet(
            details.deposit > 0.0,
            details.billingFrequency > 1
        )
    }
}
