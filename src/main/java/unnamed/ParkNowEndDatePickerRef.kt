/*
 * Exposes showParkNowEndDatePicker as a (Long) -> Unit function object, so the start time given to
 * invoke is forwarded as-is to the view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ParkNowEndDatePickerRef(
    private val receiver: SelectParkingViewModel,
) : (Long) -> Unit {
    fun invokeShowParkNowEndDatePicker(startTime: Long) {
        receiver.showParkNowEndDatePicker(startTime)
    }

    override fun invoke(startTime: Long) {
        invokeShowParkNowEndDatePicker(startTime)
    }
}
