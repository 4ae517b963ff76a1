/*
 * Wraps a SelectParkingViewModel as an (LtPlanType) -> Unit callback, so the plan type given to
 * invoke is forwarded unchanged to showMonthlyPlanInfoDialog on that view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.domain.models.LtPlanType

class MonthlyPlanInfoDialogRef(
    private val receiver: SelectParkingViewModel,
) : (LtPlanType) -> Unit {
    fun invokeShowMonthlyPlanInfoDialog(planType: LtPlanType) {
        receiver.showMonthlyPlanInfoDialog(planType)
    }

    override fun invoke(planType: LtPlanType) {
        invokeShowMonthlyPlanInfoDialog(planType)
    }
}
