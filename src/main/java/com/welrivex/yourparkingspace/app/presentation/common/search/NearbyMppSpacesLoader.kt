package com.welrivex.yourparkingspace.app.presentation.common.search

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.MppSearchResult

/**
 * Load nearby MPP spaces ensuring that we keep retrying until the request succeeds
 */
class NearbyMppSpacesLoader(
    private val viewModel: SearchViewModel,
    private val location: LatLng
) {
    suspend fun load(): List<MppSearchResult> {
        // Each attempt builds a fresh fetch, and only the successful list is returned, never a
        // failed Result.
        return retryUntilSuccess {
            NearbyMppSpaces(viewModel, location).fetch()
        }
    }
}
