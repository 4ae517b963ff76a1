/*
 * No-argument function object whose each call only invokes the view model's showLoginDialog.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ShowLoginDialog44(private val viewModel: SelectParkingViewModel) : () -> Unit {
  override fun invoke() {
    this.viewModel.showLoginDialog()
  }
}
