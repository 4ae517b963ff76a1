/*
 * Loads the user's saved payment cards through the view model's getPaymentCards use case.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

private suspend fun EditBookingViewModel.fetchUserCards() =
    getPaymentCards.execute()
