/*
 * No-argument function object that delegates each call to the view model's clearExpressVehicle and
 * stores nothing else.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ClearExpressVehicle3(private val viewModel: SelectParkingViewModel) : () -> Unit {
  override fun invoke() {
    this.viewModel.clearExpressVehicle()
  }
}
