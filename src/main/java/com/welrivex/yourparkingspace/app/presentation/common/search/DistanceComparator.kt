/*
 * Orders SearchResult items by ascending distance value, so sorting puts the nearest results
 * first.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import com.welrivex.yourparkingspace.domain.models.SearchResult

class DistanceComparator : Comparator<SearchResult> {
    override fun compare(o1: SearchResult?, o2: SearchResult?): Int {
        return compareValues(o1!!.distance.value, o2!!.distance.value)
    }
}
