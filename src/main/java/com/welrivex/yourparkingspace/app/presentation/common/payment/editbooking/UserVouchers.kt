/*
 * Fetches the user's vouchers for the given term and the view model's space, running the Rx call
 * on the IO scheduler and suspending until its Result arrives.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.models.Voucher
import kotlinx.coroutines.rx3.await

/**
 * Returns the user's vouchers for the current space.
 */
internal suspend fun EditBookingViewModel.userVouchers(
    voucherTerm: AccountApi.VoucherTerm
): Result<List<Voucher>> {
    return getUserVouchers
        .execute(voucherTerm, spaceId)
        .subscribeOn(rxSchedulers.io)
        .await()
}
