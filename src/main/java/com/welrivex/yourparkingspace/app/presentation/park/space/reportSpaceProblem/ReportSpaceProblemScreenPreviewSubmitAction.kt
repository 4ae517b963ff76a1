/*
 * An object implementing () -> Unit whose invoke() returns without doing anything.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

internal val ReportSpaceProblemScreenPreviewSubmitAction =
    object: () -> Unit {
        override fun invoke() {}
    }
