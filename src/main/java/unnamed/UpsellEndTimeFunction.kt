/*
 * Wraps setPreBookShortTermUpsellEndTime as an (Int, Date) -> Unit lambda. It passes the session
 * index and end-time Date as received, with no validation or copying.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import java.util.Date

class UpsellEndTimeFunction(
    private val viewModel: SelectParkingViewModel,
) : Function2<Int, Date, Unit> {
    override fun invoke(
        index: Int,
        endTime: Date,
    ) {
        viewModel.setPreBookShortTermUpsellEndTime(index, endTime)
    }
}
