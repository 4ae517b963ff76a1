/*
 * Adapts showMonthlyPlanInfoDialog to a callback taking an LtPlanType, so the caller chooses which
 * plan type is passed to the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.models.LtPlanType

private class MonthlyPlanInfoRef(
    private val viewModel: SelectParkingViewModel,
) : (LtPlanType) -> Unit {
    override fun invoke(planType: LtPlanType) {
        viewModel.showMonthlyPlanInfoDialog(planType)
    }
}
