/*
 * Submits a list of voucher strings to AccountApi's referral-code order call on the IO dispatcher.
 * It reports only whether the call succeeded.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.OrderReferralCodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderReferralCodesImpl(
    private val accountApi: AccountApi
) : OrderReferralCodes {
    override suspend fun execute(vouchers: List<String>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = accountApi.orderReferralCodes(vouchers)
            // The success payload is dropped and Unit is returned. Every non-success reply,
            // including an unauthenticated one, becomes GenericError without being thrown.
            when (response) {
                is ApiResponse.Success -> Result.Success(Unit)
                else -> Result.Error(GenericError)
            }
        } catch (e: Throwable) {
            // Only exceptions raised by the call itself reach getErrorResult.
            e.getErrorResult()
        }
    }
}
