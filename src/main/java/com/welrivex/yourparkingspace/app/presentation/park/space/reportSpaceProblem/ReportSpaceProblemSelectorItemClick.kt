/*
 * A click callback for one selector entry. Calling it reports that entry's fixed index through
 * onSelectionChange, then writes false to the shared expandedDelegate state.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import androidx.compose.runtime.MutableState

internal class ReportSpaceProblemSelectorItemClick(
    private val onSelectionChange: (Int) -> Unit,
    private val index: Int,
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelectionChange(index)
        // Collapse the selector once an item has been picked
        expandedDelegate.value = false
    }
}
