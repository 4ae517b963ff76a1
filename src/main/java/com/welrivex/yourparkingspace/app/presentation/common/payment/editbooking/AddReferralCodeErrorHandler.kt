/*
 * Swallows any Throwable passed to it without acting on it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

private object AddReferralCodeErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
