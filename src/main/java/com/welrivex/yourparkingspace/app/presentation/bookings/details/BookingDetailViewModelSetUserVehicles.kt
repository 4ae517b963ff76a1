/*
 * Logs any Throwable it receives through Timber.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import timber.log.Timber

internal val setUserVehiclesErrorHandler = { e: Throwable ->
    Timber.e(e)
}
