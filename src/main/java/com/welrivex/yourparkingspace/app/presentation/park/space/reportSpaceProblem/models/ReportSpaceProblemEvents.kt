/*
 * Lists the user actions the report-problem screen can send, each with the string resource, text
 * or image URI it acts on. Submit and ClearErrorMessage need no data, so they are single objects
 * rather than data classes.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models

import android.net.Uri
import androidx.annotation.StringRes

sealed class ReportSpaceProblemEvents {
    data class SelectProblem(@StringRes val stringId: Int): ReportSpaceProblemEvents()
    data class IssueTextEntry(val text: String): ReportSpaceProblemEvents()
    data class BeContactedClick(@StringRes val stringId: Int): ReportSpaceProblemEvents()
    data class RemoveImage(val image: Uri): ReportSpaceProblemEvents()
    object Submit: ReportSpaceProblemEvents()
    object ClearErrorMessage: ReportSpaceProblemEvents()
}
