/*
 * Delegates to the shared space-sheet graph to build the action that opens photos at a given
 * position. The private constructor keeps it companion-only.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import androidx.navigation.NavDirections

import com.welrivex.yourparkingspace.app.SpaceSheetGraphDirections
import com.welrivex.yourparkingspace.domain.models.SpaceDetail

class SpaceReviewsFragmentDirections private constructor() {
  companion object {
    fun toPhotos(photos: Array<SpaceDetail.Media>, position: Int): NavDirections =
        SpaceSheetGraphDirections.toPhotos(photos, position)
  }
}
