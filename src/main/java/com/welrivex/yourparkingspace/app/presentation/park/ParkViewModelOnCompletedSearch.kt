/*
 * Fetches third-party quotes only when search parameters exist and the search has no quotes yet.
 * getThirdPartyQuotes sets gotQuotes to true.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.CompletedSearch

internal suspend fun ParkViewModel.onCompletedSearch(search: CompletedSearch?) {
    val params = _searchParams.value
    if (params != null && search != null && !search.gotQuotes) {
        getThirdPartyQuotes(search, params)
    }
}
