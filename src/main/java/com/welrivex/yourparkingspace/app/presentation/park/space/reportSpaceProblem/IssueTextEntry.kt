/*
 * Forwards each text value it receives to the event sink as an IssueTextEntry event.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents

internal class IssueTextEntry(
    private val onClickEvent: (ReportSpaceProblemEvents) -> Unit
) : (String) -> Unit {
    /**
     * The text is sent as given, even when empty.
     */
    override fun invoke(text: String) {
        onClickEvent(ReportSpaceProblemEvents.IssueTextEntry(text))
    }
}
