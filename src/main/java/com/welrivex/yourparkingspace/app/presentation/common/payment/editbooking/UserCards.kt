package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.payments.Card
import kotlinx.coroutines.rx3.await

/**
 * Fetches the user's payment cards on the IO scheduler.
 */
internal suspend fun EditBookingViewModel.userCards(): Result<List<Card>> {
    // The work runs on the IO scheduler; an Rx error is rethrown by await, not returned as
    // Result.Error.
    return getPaymentCards
        .execute()
        .subscribeOn(rxSchedulers.io)
        .await()
}
