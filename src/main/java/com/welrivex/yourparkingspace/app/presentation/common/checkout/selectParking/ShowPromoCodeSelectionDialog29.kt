/*
 * Function object that hands the given voucher list, as received and without filtering or copying
 * here, to the view model's showPromoCodeSelectionDialog; it keeps only the view model reference.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

internal class ShowPromoCodeSelectionDialog29(private val viewModel: SelectParkingViewModel) : (List<Voucher>) -> Unit {
  override fun invoke(vouchers: List<Voucher>) {
    this.viewModel.showPromoCodeSelectionDialog(vouchers)
  }
}
