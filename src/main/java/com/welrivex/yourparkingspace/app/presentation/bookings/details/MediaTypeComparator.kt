/*
 * Gives a Comparator for sorting space media by type.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceDetails

import kotlin.comparisons.compareValues

// Orders street view media before all other media
class MediaTypeComparator : Comparator<SpaceDetails.Media> {
    override fun compare(o1: SpaceDetails.Media, o2: SpaceDetails.Media): Int {
        // compareValues puts false before true, so STREET_VIEW items come first; all other pairs
        // compare as equal and keep their order under a stable sort.
        return compareValues(
            o1.type != SpaceDetails.MediaType.STREET_VIEW,
            o2.type != SpaceDetails.MediaType.STREET_VIEW
        )
    }
}
