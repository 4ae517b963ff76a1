/*
 * Books the space from a PayPal result by passing its nonce and the device data to
 * bookSpaceWithToken under the "braintree" label.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import androidx.fragment.app.Fragment

import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider

internal suspend fun ConfirmAndPayViewModel.bookSpaceWithPayPal(
    fragment: Fragment,
    payPalSuccess: BraintreeProvider.PayPalSuccess,
    deviceData: String
) {
    payPalSuccess
        .nonce
        .also { nonce ->
            bookSpaceWithToken(fragment, "braintree", nonce, deviceData)
        }
}
