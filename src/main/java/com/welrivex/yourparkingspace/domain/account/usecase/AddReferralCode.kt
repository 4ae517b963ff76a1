/*
 * Declares redeeming a referral code and returning the resulting list of vouchers, with Failed and
 * InvalidCode as the error types a Result may carry.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

interface AddReferralCode {
    suspend fun execute(code: String): Result<List<Voucher>>

    object Failed : ErrorType()

    object InvalidCode : ErrorType()

}
