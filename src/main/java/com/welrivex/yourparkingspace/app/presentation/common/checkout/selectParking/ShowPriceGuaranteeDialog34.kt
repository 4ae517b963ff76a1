/*
 * No-argument function object whose each call is passed straight to the view model's
 * showPriceGuaranteeDialog.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ShowPriceGuaranteeDialog34(private val viewModel: SelectParkingViewModel) : () -> Unit {
  override fun invoke() {
    this.viewModel.showPriceGuaranteeDialog()
  }
}
