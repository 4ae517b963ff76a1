package com.welrivex.yourparkingspace.app.presentation.park

/** Fetches all spaces on each search params change */
internal suspend fun ParkViewModel.observeSearchRequestsCollector(searchRequest: SearchParams) {
    // Runs once for every emitted request; nothing is de-duplicated here.
    fetchAllSpaces(searchRequest)
}
