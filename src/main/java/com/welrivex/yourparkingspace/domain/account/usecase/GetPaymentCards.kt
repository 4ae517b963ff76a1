/*
 * Declares fetching the list of stored payment cards with no input, with Failed as its error type.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.payments.Card

interface GetPaymentCards {
    suspend fun execute(): Result<List<Card>>

    object Failed : ErrorType()
}
