/*
 * Adapts a (success, error type) result into two plain callbacks: success runs onSuccess, and
 * every failure reports GENERIC_ERROR, whatever error type was passed.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType

class AuthResultCallback(
    private val onSuccess: () -> Unit,
    private val onError: (error: BookingDetailsViewModel.SpaceDetailsError) -> Unit
) : (Boolean, ErrorType?) -> Unit {

    override fun invoke(success: Boolean, errorType: ErrorType?) {
        if (success) onSuccess.invoke()
        else onError.invoke(BookingDetailsViewModel.SpaceDetailsError.GENERIC_ERROR)
    }
}
