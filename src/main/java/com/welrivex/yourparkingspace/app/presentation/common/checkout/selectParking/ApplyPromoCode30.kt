/*
 * Function object that passes each promo code, unchanged, to the view model's applyPromoCode and
 * keeps no state of its own.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ApplyPromoCode30(private val viewModel: SelectParkingViewModel) : (String) -> Unit {
  override fun invoke(promoCode: String) {
    this.viewModel.applyPromoCode(promoCode)
  }
}
