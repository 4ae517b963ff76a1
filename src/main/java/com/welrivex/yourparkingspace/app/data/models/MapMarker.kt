/*
 * Models the map pins as ClusterItems whose position, id, title, optional price, MarkerType and
 * quote status are fixed at construction. The sealed base hands the clustering library a LatLng
 * built from lat and lng and the title, which is empty when null, and leaves snippet and z-index
 * null. Each subclass fills the base constructor: the park-tab marker derives its fields from a
 * list of search results through companion helpers, the charge marker from a charge point, and the
 * search-location marker from one point.
 */
package com.welrivex.yourparkingspace.app.data.models

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.google.maps.android.clustering.ClusterItem
import java.util.Date

sealed class MapMarker(
    val lat: Double,
    val lng: Double,
    val id: String,
    val locationTitle: String?,
    val value: Double? = null,
    val type: MarkerType,
    val quoteStatus: QuoteStatus = QuoteStatus.QUOTE_SET
) : ClusterItem {

    private val markerPosition: LatLng = LatLng(lat, lng)

    override fun getPosition(): LatLng {
        return markerPosition
    }

    override fun getTitle(): String {
        return locationTitle ?: ""
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float? {
        return null
    }

    /**
     * The spaces list must not be empty, because first() throws otherwise. The first result
     * supplies the id, and it supplies the price only when it is a SpaceSearchResult.
     */
    class ClusteredParkTabMarker(
        rentType: RentalType,
        start: Date,
        val latLng: LatLng,
        val spaces: List<SearchResult>
    ) : MapMarker(
        latLng.latitude,
        latLng.longitude,
        spaces.first().spaceId,
        null,
        (spaces.first() as? SpaceSearchResult)?.price,
        markerTypeFor(rentType, start, spaces),
        statusFor(spaces)
    ) {
        companion object {
            /**
             * Picks the most pressing status among the space results. For example, one QUOTE_SET
             * and one QUOTE_REQUIRED give QUOTE_REQUIRED, while a list with no SpaceSearchResult,
             * such as MPP results only, gives QUOTE_UNAVAILABLE.
             */
            private fun statusFor(spaces: List<SearchResult>): QuoteStatus {
                val spaceResults = spaces.filterIsInstance<SpaceSearchResult>()
                return when {
                    spaceResults.any { it.quoteStatus == QuoteStatus.QUOTE_REQUIRED } -> {
                        QuoteStatus.QUOTE_REQUIRED
                    }
                    spaceResults.any { it.quoteStatus == QuoteStatus.QUOTE_SET } -> {
                        QuoteStatus.QUOTE_SET
                    }
                    else -> {
                        QuoteStatus.QUOTE_UNAVAILABLE
                    }

                }
            }
            private fun markerTypeFor(rentType: RentalType, start: Date, spaces: List<SearchResult>): MarkerType {
                val singleSpaceResult = spaces.first() as? SpaceSearchResult
                // Order matters here. The single-result cases are tested first, so a lone
                // third-party space never reaches the book-later or id checks. With several
                // results, such as one sold-out space and one availableNow space, the type is
                // PARKING_SPACE.
                return when {
                    spaces.size == 1 && spaces.first() is MppSearchResult -> MarkerType.MPP_ZONE_ID_SPACE
                    (spaces.size == 1 && singleSpaceResult?.quoteFromThirdPartyProvider == true) -> MarkerType.THIRD_PARTY_PARKING_SPACE
                    (spaces.size == 1 && singleSpaceResult?.showBookLaterPin(rentType, start) == true) -> MarkerType.BOOKABLE_LATER_PARKING_SPACE
                    (spaces.size == 1 && singleSpaceResult?.showIdPin(rentType) == true) -> MarkerType.LOCATION_ID_SPACE
                    spaces.any { it is SpaceSearchResult && it.availableNow } -> MarkerType.PARKING_SPACE
                    else -> MarkerType.SOLD_OUT_PARKING_SPACE
                }
            }
        }
    }

    /**
     * Throws if the charge point's location is null, since both coordinates are forced with !!.
     */
    class ChargeTabMarker(
        chargePoint: ChargePointSearchResult
    ) : MapMarker(
        chargePoint.location?.latitude!!,
        chargePoint.location?.longitude!!,
        chargePoint.id.toString(),
        chargePoint.deviceName,
        type = MarkerType.CHARGE_POINT,
    )

    class SearchLocationMapMarker(
        val latLng: LatLng,
        val forChargeTab: Boolean
    ) : MapMarker(
        latLng.latitude,
        latLng.longitude,
        "-1",
        null,
        type = MarkerType.SEARCH_LOCATION
    )
}
