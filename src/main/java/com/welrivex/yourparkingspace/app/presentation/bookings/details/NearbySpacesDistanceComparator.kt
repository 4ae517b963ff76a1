/*
 * Orders space search results by ascending distance value, so sorting with it puts the nearest
 * result first.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

import kotlin.comparisons.compareValues

class NearbySpacesDistanceComparator : Comparator<SpaceSearchResult> {
    override fun compare(a: SpaceSearchResult, b: SpaceSearchResult): Int {
        return compareValues(a.distance.value, b.distance.value)
    }
}
