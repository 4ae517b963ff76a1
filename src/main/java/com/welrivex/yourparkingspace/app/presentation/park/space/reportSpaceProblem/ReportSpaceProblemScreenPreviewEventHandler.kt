/*
 * A handler object that accepts any ReportSpaceProblemEvents value and ignores it, so events
 * passed to it change nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents

internal val ReportSpaceProblemScreenPreviewEventHandler =
    object: (ReportSpaceProblemEvents) -> Unit {
        override fun invoke(event: ReportSpaceProblemEvents) {}
    }
