/*
 * Orders search results by ascending price, so results with a failed quote, priced -1.0, come
 * before any non-negative price.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.domain.models.SearchResult

class PriceComparator : Comparator<SearchResult> {
    override fun compare(one: SearchResult, two: SearchResult) = compareValues(one.price, two.price)
}
