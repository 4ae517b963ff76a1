/*
 * Function object that forwards the given vrn string, unchanged, to the view model's onConfirmVrn.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class OnConfirmVrn4(private val viewModel: SelectParkingViewModel) : (String) -> Unit {
  override fun invoke(vrn: String) {
    this.viewModel.onConfirmVrn(vrn)
  }
}
