/*
 * Fetches MPP search results around one coordinate in a single attempt and returns success or
 * failure as a Result; NearbyMppSpacesLoader repeats this call through retryUntilSuccess.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.MppSearchResult

/**
 * Fetch nearby MPP spaces based on the lat and lng
 */
class NearbyMppSpaces(
    private val viewModel: SearchViewModel,
    private val location: LatLng
) {
    suspend fun fetch(): Result<List<MppSearchResult>> {
        // Latitude and longitude go in as separate doubles, followed by the fixed value 3.
        return viewModel.getMppSpaces.execute(
            location.latitude,
            location.longitude,
            3
        )
    }
}
