/*
 * Adapts SelectParkingViewModel to a (Long) -> Unit that passes the selected date millis unchanged
 * to showMonthlyStartDatePicker.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ShowMonthlyStartDatePickerReference(val receiver: SelectParkingViewModel) : (Long) -> Unit {
    override fun invoke(selectedDateMillis: Long) {
        receiver.showMonthlyStartDatePicker(selectedDateMillis)
    }
}
