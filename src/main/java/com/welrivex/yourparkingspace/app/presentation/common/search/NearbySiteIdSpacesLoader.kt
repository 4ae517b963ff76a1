package com.welrivex.yourparkingspace.app.presentation.common.search

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

/**
 * Load nearby site id spaces ensuring we keep retrying until we have a successful response
 */
class NearbySiteIdSpacesLoader(
    private val viewModel: SearchViewModel,
    private val location: LatLng,
) {
    suspend fun load(): List<SpaceSearchResult> {
        // Each attempt builds a fresh fetch, and only the successful list is returned, never a
        // failed Result.
        return retryUntilSuccess {
            NearbySiteIdSpaces(viewModel, location).fetch()
        }
    }
}
