/*
 * Callback that tells the fragment's view model the plan tooltip was dismissed.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

class ViewModelCallLambda(private val fragment: SpaceSheetFragment) : () -> Unit {

    override fun invoke() {
        SpaceSheetFragment.getViewModelOf(fragment).onPlanTooltipDismissed()
    }

}
