package com.welrivex.yourparkingspace.domain.express

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import unnamed.PaymentData

interface GetCardToken {
    object Failed : ErrorType()

    /**
     * Suspends; yields the token string, or an error, inside a Result.
     */
    suspend fun execute(params: PaymentData): Result<String>
}
