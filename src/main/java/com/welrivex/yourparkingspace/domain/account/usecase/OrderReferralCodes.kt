/*
 * Declares sending a list of voucher strings in one call, which succeeds with Unit or fails with
 * Failed.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface OrderReferralCodes {
    suspend fun execute(vouchers: List<String>): Result<Unit>

    object Failed : ErrorType()

}
