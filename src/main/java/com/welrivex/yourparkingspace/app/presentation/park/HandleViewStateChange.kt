package com.welrivex.yourparkingspace.app.presentation.park

/**
 * Publishes changed search results that have no quotes yet, once search params are set
 */
internal suspend fun ParkViewModel.handleViewStateChange(searchResults: CompletedSearch?) {
    // Without search params no quotes can be fetched, so the change is ignored.
    val searchParams = searchParamsState.value ?: return

    // If there are no results or we already got quotes on the search then don't do anything
    if (searchResults == null || searchResults.gotQuotes) {
        return
    }

    publishCompletedSearch(searchResults, searchParams)
}
