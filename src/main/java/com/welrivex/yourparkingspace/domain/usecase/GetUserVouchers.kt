/*
 * Declares a suspending voucher lookup filtered by voucher term, returning a Result list with
 * Failed as its error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.data.account.api.AccountApi.VoucherTerm

interface GetUserVouchers {
    object Failed : ErrorType()

    /**
     * Defaults let callers pass only the term, which leaves spaceId null and includeExpired false.
     */
    suspend fun execute(
        voucherTerm: VoucherTerm,
        spaceId: Long? = null,
        includeExpired: Boolean = false
    ): Result<List<Voucher>>
}
