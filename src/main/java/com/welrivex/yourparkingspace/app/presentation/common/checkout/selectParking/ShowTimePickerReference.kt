package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

/**
 * All five arguments reach showTimePicker in the order given, none altered.
 */
internal class ShowTimePickerReference(val receiver: SelectParkingViewModel) : (Int, Long, Long, Long, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Long, p3: Long, p4: Long, p5: Boolean) {
        receiver.showTimePicker(p1, p2, p3, p4, p5)
    }
}
