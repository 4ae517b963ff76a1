/*
 * Runs completeBooking for the given fragment directly, without checking any result.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.fragment.app.Fragment

class PayPalResultCoroutine(private val viewModel: ConfirmAndPayViewModel, private val fragment: Fragment) {
    suspend operator fun invoke() {
        viewModel.completeBooking(fragment)
    }
}
