/*
 * Exposes the five-argument showTimePicker as a Function5. The index, the minimum, current and
 * default timestamps, and the end-time flag are forwarded in their declared order, so swapping two
 * Long parameters would silently mix up the timestamps.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import kotlin.jvm.functions.Function5

class TimePickerFunction5(
    private val viewModel: SelectParkingViewModel,
) : Function5<Int, Long, Long, Long, Boolean, Unit> {
    override fun invoke(
        index: Int,
        minTimestamp: Long,
        currentTimestamp: Long,
        defaultTimestamp: Long,
        isEndTime: Boolean,
    ) {
        viewModel.showTimePicker(
            index,
            minTimestamp,
            currentTimestamp,
            defaultTimestamp,
            isEndTime,
        )
    }
}
