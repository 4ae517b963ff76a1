/*
 * Maps a purchase result onto the edit-booking screen: a success with at least one booking goes to
 * onBookingSuccess, and every other outcome sets an error screen state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.PurchaseResponse
import timber.log.Timber

class StripePurchaseResultHandler(
    private val model: EditBookingViewModel
) : (Result<PurchaseResponse>) -> Unit {
    override operator fun invoke(result: Result<PurchaseResponse>) {
        when (result) {
            is Result.Success -> result.value.data.firstOrNull()?.let { booking ->
                Timber.d("Booking confirmed, ID = ${booking.id}")
                model.onBookingSuccess(result.value.data)
            } ?: run {
                // Reached when a success carries no bookings, so an empty list still counts as a
                // failed booking.
                model._screenState.value = EditBookingViewModel.ScreenState.Error(
                    EditBookingViewModel.CreateBookingError
                )
            }

            is Result.Error -> if (result.type is ErrorWithMessage) {
                model._screenState.value = EditBookingViewModel.ScreenState.Error(
                    result.type as ErrorWithMessage
                )
            } else {
                model._screenState.value = EditBookingViewModel.ScreenState.Error(
                    EditBookingViewModel.CreateBookingError
                )
            }
        }
    }
}
