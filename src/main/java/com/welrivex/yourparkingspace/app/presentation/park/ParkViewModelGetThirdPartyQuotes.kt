/*
 * Fetches a price for each search result marked QUOTE_REQUIRED, then passes the new list to
 * updateListenedToQuotes before storing it in _completedSearches with gotQuotes set. In the new
 * list, the quote-required results come first and all other results follow in their original
 * order.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.CompletedSearch
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.SearchParams
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

import kotlinx.coroutines.flow.update

internal suspend fun ParkViewModel.getThirdPartyQuotes(currentSearch: CompletedSearch, searchParams: SearchParams) {
    currentSearch.results.partition {
        it.quoteStatus == QuoteStatus.QUOTE_REQUIRED
    }.run {
        // When no result needs a quote, this returns from the whole function, so neither
        // updateListenedToQuotes nor the state update runs.
        if (first.isEmpty()) return
        first.map { searchResult ->
            if (searchResult is SpaceSearchResult) {
                // A null or non-numeric spaceId skips the fetch and keeps the result unchanged.
                searchResult.spaceId?.toLongOrNull()?.let { spaceId ->
                    getQuote(searchParams, spaceId).run {
                        // Any non-success result marks the quote unavailable and sets price to
                        // -1.0.
                        if (this is Result.Success)
                            searchResult.copy(
                                price = value.toDouble(), quoteStatus = QuoteStatus.QUOTE_SET
                            )
                        else searchResult.copy(price = -1.0, quoteStatus = QuoteStatus.QUOTE_UNAVAILABLE)
                    }
                } ?: searchResult
            } else searchResult
        } + second

    }.also { newList ->
        updateListenedToQuotes(newList)
        // If no search is held, the state stays null. Otherwise locations is rebuilt by grouping
        // the new list by latLng().
        _completedSearches.update { search ->
            search?.copy(
                gotQuotes = true, results = newList, locations = newList.groupBy { it.latLng() }, isNewSearch = false
            )
        }
    }
}
