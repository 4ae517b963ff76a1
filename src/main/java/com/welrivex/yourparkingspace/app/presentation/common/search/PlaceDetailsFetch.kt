/*
 * Resolves a place id into place details and hands the place to the view model, which then
 * searches at that location. fetch sends an asynchronous request with the view model's shared
 * Places client and session token. The success listener forwards the place along with the caller's
 * name. Failures are only logged, so no search runs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import timber.log.Timber

class PlaceDetailsFetch (
    private val id: String,
    private val viewModel: SearchViewModel,
    private val name: String
) {
    fun fetch() {
        // Only these four fields are requested, so other Place fields on the response are left
        // unset.
        val placeFields = listOf(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.VIEWPORT, Place.Field.NAME)

        val request = FetchPlaceRequest.builder(id, placeFields)
            .setSessionToken(viewModel.placesSessionToken)
            .build()

        viewModel.placesClient.fetchPlace(request)
            .addOnSuccessListener { response: FetchPlaceResponse? ->
                onPlaceFetched(viewModel, name, response)
            }
            .addOnFailureListener(::onPlaceFetchFailed)
    }

    private fun onPlaceFetched(
        viewModel: SearchViewModel,
        name: String,
        response: FetchPlaceResponse?
    ) {
        // A null response or place ends the callback without starting a search.
        val place = response?.place ?: return

        // The name passed here is the caller's, not the fetched Place.NAME.
        viewModel.searchAtPlaceLocation(place, name)

    }

    private fun onPlaceFetchFailed(it: Exception) {
        Timber.e(it)
    }
}
