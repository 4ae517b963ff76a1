/*
 * Loads the user's vouchers through AccountApi on the IO dispatcher. The voucher term, optional
 * space id and expired flag are passed straight to the API. A successful reply yields the voucher
 * list and an unauthenticated reply yields Result.Error(Unauthenticated). Any other reply is
 * thrown and, like a failed request, turned into the result by getErrorResult.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserVouchersImpl(
    private val accountApi: AccountApi
) : GetUserVouchers {
    override suspend fun execute(
        voucherTerm: AccountApi.VoucherTerm,
        spaceId: Long?,
        includeExpired: Boolean
    ): Result<List<Voucher>> = withContext(Dispatchers.IO) {
        try {
            // A null spaceId is forwarded as it is, and no filtering of the returned vouchers
            // happens here.
            val response = accountApi.getUserVouchersSuspending(voucherTerm, spaceId, includeExpired)
            // Throwing in the else branch sends unexpected replies through the same catch as
            // request errors.
            when (response) {
                is ApiResponse.Success -> Result.Success(response.response)
                is ApiResponse.Unauthenticated -> Result.Error(Unauthenticated)
                else -> throw Exception()
            }
        } catch (e: Throwable) {
            e.getErrorResult()
        }
    }
}
