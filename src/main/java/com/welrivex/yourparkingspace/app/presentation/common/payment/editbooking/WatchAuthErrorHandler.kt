/*
 * Logs each Throwable passed to it through Timber at error level, with a fixed message about
 * watching auth state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import timber.log.Timber

internal object WatchAuthErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Timber.e(e, "error watching auth state changes")
}
