/*
 * Wraps one call to the view model's startPayment so it can run as a suspend step, passing the
 * request nonce and the collected device data.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.fragment.app.Fragment
import unnamed.QuoteUseCase

class BraintreePaymentCoroutine(private val viewModel: ConfirmAndPayViewModel,
                                private val fragment: Fragment,
                                private val request : QuoteUseCase.PaymentRequest, private val deviceData: String
    ) {
        suspend operator fun invoke() {
            viewModel.startPayment(
                fragment,
                "braintree",
                request.nonce,
                deviceData
            )
        }

    }
