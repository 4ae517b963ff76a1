/*
 * Contract for turning card details into a string token, with failures reported through the Failed
 * error type inside Result.
 */
package com.welrivex.yourparkingspace.domain.express

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.payments.CardParams

interface GetCardToken {
    object Failed : ErrorType()

    suspend fun execute(params: CardParams): Result<String>
}
