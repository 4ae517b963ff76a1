/*
 * Adapts showServiceFeeDialog to a (Boolean) -> Unit callback, forwarding the enabled flag to the
 * view model unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class ServiceFeeRef(
    private val viewModel: SelectParkingViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.showServiceFeeDialog(enabled)
    }
}
