/*
 * Adapts an Int click callback into the screen's event sink by wrapping each index in a
 * BeContactedClick event.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents

internal class BeContactedClick(
    private val onClickEvent: (ReportSpaceProblemEvents) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is passed through unchanged, with no range check here.
        onClickEvent(ReportSpaceProblemEvents.BeContactedClick(index))
    }
}
