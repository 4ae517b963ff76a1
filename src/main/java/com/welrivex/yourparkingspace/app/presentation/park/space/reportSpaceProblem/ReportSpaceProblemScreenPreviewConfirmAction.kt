/*
 * An object implementing () -> Unit whose invoke() does nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

internal val ReportSpaceProblemScreenPreviewConfirmAction =
    object: () -> Unit {
        override fun invoke() {}
    }
