/*
 * Adapts showParkNowEndDatePicker to a (Long) -> Unit callback, forwarding the timestamp argument
 * to the view model unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class ParkNowEndDatePickerRef(
    private val viewModel: SelectParkingViewModel,
) : (Long) -> Unit {
    override fun invoke(timestamp: Long) {
        viewModel.showParkNowEndDatePicker(timestamp)
    }
}
