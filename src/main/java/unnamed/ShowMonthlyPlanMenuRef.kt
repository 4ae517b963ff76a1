/*
 * Turns showMonthlyPlanMenu into a no-argument function object, so each invoke makes one call on
 * the held view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ShowMonthlyPlanMenuRef(
    private val receiver: SelectParkingViewModel,
) : () -> Unit {
    fun invokeShowMonthlyPlanMenu() {
        receiver.showMonthlyPlanMenu()
    }

    override fun invoke() {
        invokeShowMonthlyPlanMenu()
    }
}
