/*
 * Stands in for Google's Places service under Robolectric. Places.createClient returns a dynamic
 * proxy that answers predictions and fetches from the test's own list of places. A prediction is
 * made for each place whose name contains the typed text. Every other client call fails.
 */
package com.welrivex.yourparkingspace

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Google's Places service, which can't be reached from here: the client that Places.createClient
 * gives predicts and fetches the test's own [places] (those whose name holds the typed text); its
 * other calls fail. A test names it in @Config with instrumentedPackages =
 * ["com.google.android.libraries.places"].
 */
@Implements(Places::class)
class ShadowPlaces {
    companion object {
        /**
         * The list lives in the companion object, so its places stay for every test in the process
         * until a test clears them.
         */
        val places = mutableListOf<Place>()

        /**
         * Every PlacesClient method goes through this one handler, which chooses by method name.
         * Unknown methods return a failed task that names the method.
         */
        @JvmStatic
        @Implementation
        fun createClient(context: Context): PlacesClient =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlacesClient::class.java)) { _, method, args ->
                when (method.name) {
                    "findAutocompletePredictions" -> {
                        // A null query becomes empty text, which every name contains, so it
                        // predicts every place.
                        val query = (args[0] as FindAutocompletePredictionsRequest).query.orEmpty()
                        // The match is case-sensitive: "Park" finds "Car Park A" but "park" does
                        // not. A place without a name, id or address throws inside the proxy.
                        Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(places.filter { query in it.displayName!! }.map {
                            // The prediction shows the place's name as its primary text and its
                            // formatted address as its secondary text.
                            AutocompletePrediction.builder(it.id!!).setPrimaryText(it.displayName!!).setSecondaryText(it.formattedAddress!!).build()
                        }))
                    }
                    "fetchPlace" -> Tasks.forResult(FetchPlaceResponse.newInstance(places.single { it.id == (args[0] as FetchPlaceRequest).placeId }))
                    else -> Tasks.forException<Any>(UnsupportedOperationException(method.name))
                }
            } as PlacesClient
    }
}
