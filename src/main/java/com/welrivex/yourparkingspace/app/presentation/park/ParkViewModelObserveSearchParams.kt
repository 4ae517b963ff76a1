/*
 * Hands each search parameters value to getAllSpacesForLocation.
 */
package com.welrivex.yourparkingspace.app.presentation.park

internal suspend fun ParkViewModel.observeSearchParams(params: ParkViewModel.SearchParams) {
    getAllSpacesForLocation(params)
}
