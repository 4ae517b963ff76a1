/*
 * Opens the billing-frequency info sheet with two flags: deposit above zero, and billingFrequency
 * above 1. For example, a deposit of 0.0 with a frequency of 1 gives false, false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

internal class ShowBillingFrequencyInfoAction(private val fragment: ConfirmPayFragment, private val details: ConfirmPayViewModel.LongTermBookingDetails) : Function0<Unit> {
    override fun invoke() {
        fragment.showBillingFrequencyInfoSheet(details.deposit > 0.0, details.billingFrequency > 1)
    }
}
