/*
 * Snapshot of loaded reviews, last fetched page and whether another page may exist.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import com.welrivex.yourparkingspace.domain.models.SpaceReview

data class SpaceReviewsState(
  val spaceReviews: List<SpaceReview> = listOf(),
  val currentPage: Int = 0,
  val hasMorePages: Boolean = true
)
