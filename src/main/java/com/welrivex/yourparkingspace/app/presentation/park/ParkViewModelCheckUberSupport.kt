/*
 * Calls execute on isUberSupportedArea with the given map position.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.google.android.gms.maps.model.LatLng

internal suspend fun ParkViewModel.checkUberSupport(latLng: LatLng) {
    isUberSupportedArea.execute(latLng)
}
