/*
 * No-argument function object whose every call is delegated to the view model's
 * clearExpressPromoCode, holding nothing else.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ClearExpressPromoCode33(private val viewModel: SelectParkingViewModel) : () -> Unit {
  override fun invoke() {
    this.viewModel.clearExpressPromoCode()
  }
}
