/*
 * A no-argument callback that sends ReportSpaceProblemEvents.Submit to the event sink on every
 * call.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents

internal class SubmitClick(
    private val onClickEvent: (ReportSpaceProblemEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickEvent(ReportSpaceProblemEvents.Submit)
    }
}
