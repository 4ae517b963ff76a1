/*
 * Common shape of a search result. hasSiteId is true only for a non-null siteId above zero, so 0
 * gives false. latLng uses the first geo point and gives null when geoData is empty.
 */
package com.welrivex.yourparkingspace.domain.models

import com.google.android.gms.maps.model.LatLng

interface SearchResult {
    val spaceId: String
    val siteId: Long?
    val title: String
    val geoData: List<GeoPoint>
    val price: Double
    val distance: Distance
    val quoteStatus: QuoteStatus
    val currency: Currency
    val thumbnailIconUrl: String?

    fun hasSiteId(): Boolean = siteId.let { it != null && it > 0 }
    fun latLng(): LatLng? = geoData.firstOrNull()?.latLng()

    companion object {
        const val NO_QUOTE = -1.0
    }
}
