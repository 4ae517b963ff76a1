package com.welrivex.yourparkingspace.app.presentation.park

import com.google.android.gms.maps.model.LatLng

/** Silently check if we're in an area which supports Uber Rides */
internal suspend fun ParkViewModel.uberSupportCheck(searchRequest: LatLng) {
    // The use case result is ignored; only its side effects matter.
    uberSupportedAreaUseCase.execute(searchRequest)
}
