/*
 * Composable for the plan tooltip. It follows the view model's state flow and, once the state has
 * a plan type, draws the monthly plan dropdown with its rules, dismissal handler and dialog
 * opener.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import unnamed.MonthlyPlanDropDownWithExtraInfo

class PlanTooltipContent(private val fragment: SpaceSheetFragment) {

    @Composable
    fun Content() {
        val state = SpaceSheetFragment.getViewModelOf(fragment).stateFlow.collectAsState()
        // A null state or a missing plan type renders nothing.
        val plan = state.value?.planType ?: return
        val vm = SpaceSheetFragment.getViewModelOf(fragment)
        // hasMoreThanOneMonthlyPlan is true only for two or more plans; a count of 1 gives false.
        MonthlyPlanDropDownWithExtraInfo(
            plan = plan,
            hasMoreThanOneMonthlyPlan = vm.monthlyPlans().count() > 1,
            rules = vm.tooltipRulesFor(plan),
            onDismissed = ViewModelCallLambda(fragment),
            showMonthlyPlanDialog = MonthlyPlanDialogLambda(fragment),
        )
    }
}
