/*
 * Empty no-argument lambda; calling it has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

internal val ReportSpaceProblemScreenPreviewAddImageAction = {}
