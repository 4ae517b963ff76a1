/*
 * Orders search results by ascending distance value so a list can be sorted nearest first.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

/** Compares search results by distance; results without a distance come first */
class DistanceComparator : Comparator<SearchResult> {
    override fun compare(one: SearchResult, two: SearchResult): Int {
        // Any result that is not a SpaceSearchResult, or has no distance, yields null here.
        val firstDistance = (one as? SpaceSearchResult)?.distance?.value
        val secondDistance = (two as? SpaceSearchResult)?.distance?.value

        return compareValues(firstDistance, secondDistance)
    }
}
