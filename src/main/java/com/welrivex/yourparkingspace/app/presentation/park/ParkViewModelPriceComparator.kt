/*
 * Orders search results by ascending price. Results whose quote was unavailable carry -1.0, so
 * they sort before any non-negative price.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.domain.models.SearchResult

import java.util.Comparator

import kotlin.comparisons.compareValues

class ParkViewModelPriceComparator<T> : Comparator<SearchResult> {
    override fun compare(
        a: SearchResult, b: SearchResult
    ): Int = compareValues(a.price, b.price)
}
