/*
 * Replaces the price of each result marked as needing a quote with a fetched quote, then writes
 * the merged list back into the view model's search state. Results are split by quote status and
 * quoted one at a time through getQuote. They are then recombined with the untouched ones. The
 * state update rebuilds the map clusters and sets gotQuotes, so handleViewStateChange skips
 * republishing.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.CompletedSearch
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.SearchParams
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import kotlinx.coroutines.flow.update

/** Fetches quotes for the results that require one and publishes the updated results */
internal suspend fun ParkViewModel.fetchThirdPartyQuotes(
        it: CompletedSearch,
        searchParams: SearchParams
) {
    val (quoteRequired, unquoted) = it.results.partition { it.quoteStatus == QuoteStatus.QUOTE_REQUIRED }

    if (quoteRequired.isEmpty()) return

    val results = quoteRequired.map { item ->
        val result = item as? SpaceSearchResult
        val spaceId = result?.spaceId?.toLongOrNull()

        if (result == null || spaceId == null)
            return@map item

        // Any non-success outcome marks the space unavailable with a price of -1.0.
        when (val quote = getQuote(searchParams, spaceId)) {
            is Result.Success ->
                result.copy(
                        price = quote.value!!,
                        quoteStatus = QuoteStatus.QUOTE_SET
                )
            else ->
                result.copy(
                        price = -1.0,
                        quoteStatus = QuoteStatus.QUOTE_UNAVAILABLE
                )
        }
    }

    // Quoted results come first, so the original result order is not kept.
    val allResults = results + unquoted

    filterSpacesByIds(allResults)
    _searchResults.update {
        it?.copy(
                results = allResults,
                clusteredResults = allResults.groupBy { item -> item.latLng() },
                useAnimatedPan = false,
                gotQuotes = true
        )
    }
}
