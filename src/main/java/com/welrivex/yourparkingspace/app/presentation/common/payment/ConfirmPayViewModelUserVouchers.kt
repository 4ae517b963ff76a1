/*
 * Fetches the user's vouchers for the given term and the model's space, subscribing on the io
 * scheduler and suspending until the Rx source yields its Result.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.models.Voucher

import kotlinx.coroutines.rx3.await

class ConfirmPayViewModelUserVouchers(
  private val model: ConfirmPayViewModel,
  private val voucherTerm: AccountApi.VoucherTerm,
) {
  suspend operator fun invoke(): Result<List<Voucher>> = with(model) {
    getUserVouchers.execute(voucherTerm, spaceId)
      .subscribeOn(rxSchedulers.io)
      .await()
  }
}
