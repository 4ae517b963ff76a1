/*
 * Suspends until the view model's getPaymentCardsUseCase completes and returns its Result of cards
 * unchanged, without filtering or sorting.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.payments.Card

internal suspend fun fetchPaymentCards(viewModel: EditBookingViewModel): Result<List<Card>> {
	return viewModel.getPaymentCardsUseCase.execute()
}
