/*
 * Fetches a Braintree client token from the payments API on the IO dispatcher and returns it as a
 * Result. Only an ApiResponse.Success becomes Result.Success, and any other response is thrown so
 * that it takes the same catch path to getErrorResult as a real failure.
 */
package com.welrivex.yourparkingspace.data.payments.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.payments.api.PaymentsApi
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBraintreeTokenImpl(private val paymentsApi: PaymentsApi) : GetBraintreeToken {
    override suspend fun execute(): Result<String> = withContext(Dispatchers.IO) {
        try {
            val response = paymentsApi.getBraintreeTokenSuspending()

            // Every response that is not a Success, whatever its kind, is raised as a bare
            // Exception, so getErrorResult below builds the error from the exception.
            when (response) {
                is ApiResponse.Success -> {
                    Result.Success(response.response)
                }

                else -> throw Exception()
            }
        } catch (e: Throwable) {
            e.getErrorResult()
        }
    }
}
