/*
 * Adapts the six-argument showTimePicker to a Function6. It keeps the five-argument order and adds
 * showDate last; the three Long timestamps share a type, so the compiler would not catch them
 * being reordered.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import kotlin.jvm.functions.Function6

class TimePickerFunction6(
    private val viewModel: SelectParkingViewModel,
) : Function6<Int, Long, Long, Long, Boolean, Boolean, Unit> {
    override fun invoke(
        index: Int,
        minTimestamp: Long,
        currentTimestamp: Long,
        defaultTimestamp: Long,
        isEndTime: Boolean,
        showDate: Boolean,
    ) {
        viewModel.showTimePicker(
            index,
            minTimestamp,
            currentTimestamp,
            defaultTimestamp,
            isEndTime,
            showDate,
        )
    }
}
