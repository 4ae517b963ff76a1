/*
 * Adapts showParkNowDurationDialog to an (Int) -> Unit callback, passing the duration it receives
 * to the view model unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class ParkNowDurationRef(
    private val viewModel: SelectParkingViewModel,
) : (Int) -> Unit {
    override fun invoke(duration: Int) {
        viewModel.showParkNowDurationDialog(duration)
    }
}
