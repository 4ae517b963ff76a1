/*
 * Fetches the user's payment cards by subscribing the Rx source on the model's io scheduler and
 * suspending until it delivers its Result.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.payments.Card

import kotlinx.coroutines.rx3.await

class ConfirmPayViewModelUserCards(
  private val model: ConfirmPayViewModel,
) {
  suspend operator fun invoke(): Result<List<Card>> = with(model) {
    getPaymentCards.execute()
      .subscribeOn(rxSchedulers.io)
      .await()
  }
}
