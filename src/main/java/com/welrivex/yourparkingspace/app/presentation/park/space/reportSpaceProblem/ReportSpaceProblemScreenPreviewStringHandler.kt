/*
 * A lambda that takes a String and discards it without effect.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

internal val ReportSpaceProblemScreenPreviewStringHandler = { _: String -> }
