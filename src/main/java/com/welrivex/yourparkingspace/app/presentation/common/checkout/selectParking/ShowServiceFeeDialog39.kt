/*
 * No-argument function object whose each call is passed straight to the view model's
 * showServiceFeeDialog.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ShowServiceFeeDialog39(private val viewModel: SelectParkingViewModel) : () -> Unit {
  override fun invoke() {
    this.viewModel.showServiceFeeDialog()
  }
}
