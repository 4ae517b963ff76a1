/*
 * Provides one navigation action, toPhotos. It forwards the photo array and start position to the
 * shared space-sheet graph, and the private constructor leaves only static-style use.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.bookingGurantee

import androidx.navigation.NavDirections

import com.welrivex.yourparkingspace.app.SpaceSheetGraphDirections
import com.welrivex.yourparkingspace.domain.models.SpaceDetail

class BookingGuaranteeFragmentDirections private constructor() {
  companion object {
    fun toPhotos(photos: Array<SpaceDetail.Media>, position: Int): NavDirections =
        SpaceSheetGraphDirections.toPhotos(photos, position)
  }
}
