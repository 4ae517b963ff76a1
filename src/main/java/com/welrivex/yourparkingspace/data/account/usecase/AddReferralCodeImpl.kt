/*
 * Redeems a referral code through AccountApi on the IO dispatcher and turns the reply into a
 * Result holding the returned vouchers.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddReferralCodeImpl(private val accountApi: AccountApi) : AddReferralCode {

    override suspend fun execute(code: String): Result<List<Voucher>> = withContext(Dispatchers.IO) {
        try {
            val result = accountApi.addReferralCodeSuspending(code)

            // A ResourceConflict response becomes InvalidCode. Any other non-Success response is
            // thrown on purpose, so the catch below maps it through getErrorResult the same way as
            // an exception from the API call.
            when (result) {
                is ApiResponse.Success -> Result.Success(result.response)
                is ApiResponse.ResourceConflict -> Result.Error(AddReferralCode.InvalidCode)
                else -> throw Exception()
            }
        } catch (error: Throwable) {
            return@withContext error.getErrorResult()
        }
    }

}
