/*
 * Handles a failed PayPal payment by logging a fixed debug message through Timber.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import timber.log.Timber

internal object PaypalPaymentFailedLogger : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        Timber.d("Paypal payment failed")
    }
}
