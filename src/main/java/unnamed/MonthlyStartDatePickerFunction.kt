/*
 * Wraps showMonthlyStartDatePicker as an (Long) -> Unit callback. The default start date Long is
 * forwarded as given, with no conversion here.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class MonthlyStartDatePickerFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<Long, Unit> {
    override fun invoke(defaultStartDate: Long) {
        viewModel.showMonthlyStartDatePicker(defaultStartDate)
    }
}
