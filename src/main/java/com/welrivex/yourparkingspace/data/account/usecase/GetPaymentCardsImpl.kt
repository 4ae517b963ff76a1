/*
 * Fetches the user's saved payment cards from the account API on the IO dispatcher and returns
 * them as a Result list.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.payments.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPaymentCardsImpl(
    private val accountApi: AccountApi
) : GetPaymentCards {
    override suspend fun execute(): Result<List<Card>> {
        return withContext(Dispatchers.IO) {
            try {
                // The Unauthenticated variant becomes Error(Unauthenticated) directly. Every other
                // non-success variant throws a plain Exception, which the catch converts with
                // getErrorResult, the same path as any exception thrown by the call itself.
                when (val result = accountApi.getCardsSuspending()) {
                    is ApiResponse.Success -> Result.Success(result.response)
                    is ApiResponse.Unauthenticated -> Result.Error(Unauthenticated)
                    else -> throw Exception()
                }
            } catch (e: Throwable) {
                e.getErrorResult()
            }
        }
    }
}
