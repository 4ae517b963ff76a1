/*
 * Adapts SelectParkingViewModel to a five-argument function that forwards the day, time bounds and
 * error-dialog flag to showTimePicker.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ShowTimePickerReference(val receiver: SelectParkingViewModel) : (Int, Long, Long, Long, Boolean) -> Unit {
    /**
     * Arguments keep their positional order, and all three times are Long, so a call site that
     * swaps minTime and maxTime still compiles.
     */
    override fun invoke(day: Int, selectedTime: Long, minTime: Long, maxTime: Long, showShouldShowErrorDialog: Boolean) {
        receiver.showTimePicker(day, selectedTime, minTime, maxTime, showShouldShowErrorDialog)
    }
}
