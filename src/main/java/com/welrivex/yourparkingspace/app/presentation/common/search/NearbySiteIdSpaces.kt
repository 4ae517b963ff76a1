/*
 * Fetches site id spaces within a fixed 3 km radius of a coordinate in a single attempt;
 * NearbySiteIdSpacesLoader repeats this call through retryUntilSuccess until it succeeds.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

/**
 * Fetch nearby site id spaces based on the lat and lng
 */
class NearbySiteIdSpaces(
    private val viewModel: SearchViewModel,
    private val location: LatLng
) {
    suspend fun fetch(): Result<List<SpaceSearchResult>> {
        // The LatLng is unpacked into a Pair ordered latitude first, then longitude.
        return viewModel.getSiteIdSpaces.execute(
            latLng = Pair(location.latitude, location.longitude),
            kmRadius = 3
        )
    }

}
