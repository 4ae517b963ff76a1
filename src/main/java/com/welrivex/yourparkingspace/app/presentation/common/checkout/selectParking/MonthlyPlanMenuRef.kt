/*
 * Adapts the view model's showMonthlyPlanMenu to a no-argument callback that adds no logic.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class MonthlyPlanMenuRef(
    private val viewModel: SelectParkingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showMonthlyPlanMenu()
    }
}
