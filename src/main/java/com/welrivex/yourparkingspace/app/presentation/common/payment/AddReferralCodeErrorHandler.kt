/*
 * Swallows every Throwable passed to it and does nothing with it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

object AddReferralCodeErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // don't care
    }
}
