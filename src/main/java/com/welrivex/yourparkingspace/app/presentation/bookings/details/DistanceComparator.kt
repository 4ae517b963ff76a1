/*
 * Orders space search results by their distance value, smallest first, so sorting with it puts the
 * lowest distances at the front.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import kotlin.comparisons.compareValues

class DistanceComparator : Comparator<SpaceSearchResult> {
    override fun compare(o1: SpaceSearchResult, o2: SpaceSearchResult): Int =
        compareValues(o1.distance.value, o2.distance.value)

}
