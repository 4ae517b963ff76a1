/*
 * Caps how many images a report may hold at three.
 */
@file:JvmName("ReportSpaceProblemViewModelKt")

package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

const val MAX_IMAGES_TO_UPLOAD = 3
