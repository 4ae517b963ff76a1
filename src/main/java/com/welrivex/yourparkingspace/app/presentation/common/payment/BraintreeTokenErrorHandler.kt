/*
 * Logs one fixed debug message for any Throwable and ignores the error's details.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import timber.log.Timber

object BraintreeTokenErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.d("Error getting braintree token")
    }
}
