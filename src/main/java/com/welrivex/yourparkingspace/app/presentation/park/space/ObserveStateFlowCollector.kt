/*
 * Collects the view model's monthly label flow and hands each label to a MonthlyLabelCollectLambda
 * bound to the detail binding.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import unnamed.SpaceDetailBinding

class ObserveStateFlowCollector(
    private val fragment: SpaceSheetFragment,
    private val binding: SpaceDetailBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished handler when a newer label arrives, and this call
        // suspends as long as the flow runs.
        SpaceSheetFragment.Companion.getViewModelOf(fragment).monthlyLabelFlow()
            .collectLatest(MonthlyLabelCollectLambda(fragment, binding)::collectEnabled)
    }

}
