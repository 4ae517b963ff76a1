/*
 * Logs a throwable through Timber as an error while watching auth state changes.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import timber.log.Timber

internal object AuthStateErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Timber.e(error, "error watching auth state changes")
}
