/*
 * Orders search results by the distance value of SpaceSearchResult entries. Other result types, or
 * a null distance, give a null key, and compareValues sorts null before any distance.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

import java.util.Comparator

import kotlin.comparisons.compareValues

class ParkViewModelDistanceComparator<T> : Comparator<SearchResult> {
    override fun compare(
        a: SearchResult, b: SearchResult
    ): Int = compareValues((a as? SpaceSearchResult)?.distance?.value, (b as? SpaceSearchResult)?.distance?.value)
}
