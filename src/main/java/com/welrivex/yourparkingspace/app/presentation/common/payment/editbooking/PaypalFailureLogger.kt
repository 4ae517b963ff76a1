/*
 * Logs a fixed debug message through Timber and ignores the exception passed in.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import timber.log.Timber

private object PaypalFailureLogger : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        Timber.d("Paypal payment failed")
    }
}
