/*
 * Header values for a space sheet; defaults mean empty title, zero reviews, no extras.
 */
package com.welrivex.yourparkingspace.app.presentation.park.models

data class SpaceSheetHeaderState(
    val title: String = "",
    val totalReviews: Int = 0,
    val averageReview: Double = 0.0,
    val extrasAvailable: Boolean = false
)
