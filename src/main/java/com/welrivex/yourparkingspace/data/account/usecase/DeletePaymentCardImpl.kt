/*
 * Deletes a stored payment card by its id through AccountApi on the IO dispatcher and reports the
 * outcome as a Result of Unit.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.DeletePaymentCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePaymentCardImpl(
    private val accountApi: AccountApi
) : DeletePaymentCard {

    override suspend fun execute(id: Int): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = accountApi.deleteCard(id)

            // Unlike the vehicle and referral use cases, a non-Success response is returned
            // directly as GenericError rather than thrown. Only exceptions from deleteCard go
            // through getErrorResult.
            return@withContext if (response is ApiResponse.Success) {
                Result.Success(response.response)
            } else {
                Result.Error(GenericError)
            }
        } catch (error: Throwable) {
            return@withContext error.getErrorResult()
        }
    }
}
