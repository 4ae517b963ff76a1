/*
 * Exposes the view model's showParkNowEndDatePicker as a Function1, forwarding the Long dateMillis
 * value unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class ShowParkNowEndDatePickerReference(
    private val receiver: SelectParkingViewModel
) : Function1<Long, Unit> {
    override fun invoke(dateMillis: Long) {
        receiver.showParkNowEndDatePicker(dateMillis)
    }
}
