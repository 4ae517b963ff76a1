/*
 * Declares turning GetQuoteParams into a quote returned as a Double, with Failed as its error
 * type.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface GetQuoteUseCase {
    suspend fun execute(params: GetQuoteParams): Result<Double>

    object Failed: ErrorType()
}
