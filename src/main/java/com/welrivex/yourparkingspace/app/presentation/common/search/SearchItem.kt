/*
 * Models the closed set of entries a parking search list can hold: the current location, space
 * results with or without site data, place results and recent searches. Each entry takes a random
 * UUID string when constructed. Two secondary constructors build entries straight from domain
 * search results, and a site-linked space can be turned into a booking Space. The companion object
 * supplies fixed sample entries.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.Reviews
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.models.booking.Space
import java.util.UUID

/**
 * Because uuid belongs to the sealed parent, the data subclasses leave it out of equals, hashCode
 * and toString, and copy() creates a fresh uuid.
 */
sealed class SearchItem(val uuid: String = UUID.randomUUID().toString()) {

    /**
     * As a singleton, this entry keeps one uuid for the whole process.
     */
    object CurrentLocation : SearchItem()

    data class SiteIdSpace(
        val id: Long,
        val title: String,
        val address: String,
        val siteId: Long?,
        val thumbnail: String?,
        val latLng: LatLng?,
        val reviews: Reviews,
        val currency: Currency,
        val imageUrl: String?,
    ) : SearchItem() {
        // The search result's title is used as the address as well
        constructor(result: SpaceSearchResult) : this(
            result.id,
            result.title,
            result.title,
            result.siteId,
            result.thumbnailIconUrl,
            result.location,
            result.reviews,
            result.currency,
            result.imageUrl
        )

        /**
         * Only these six fields reach Space, so address, thumbnail and reviews are not carried
         * over.
         */
        fun toSpace() = Space(
            id = id,
            title = title,
            location = latLng,
            currency = currency,
            imageUrl = imageUrl,
            siteId = siteId,
        )
    }

    data class MppIdSpace(
        val id: String,
        val publicId: Long,
        val title: String,
    ) : SearchItem() {
        /**
         * The !! throws a NullPointerException when the result has no siteId, and that siteId
         * becomes publicId.
         */
        constructor(result: MppSearchResult) : this(
            result.spaceId,
            result.siteId!!,
            result.title
        )
    }

    data class PlaceResult(
        val id: String,
        val title: String,
        val address: String,
    ) : SearchItem()

    /**
     * When not given, address is empty, publicId is 0, and siteId and latLng are null.
     */
    data class RecentItem(
        val recentSearchId: Int,
        val rentalType: RecentSearchRentalType,
        val spaceId: String,
        val title: String,
        val address: String = "",
        val parkingSearchResultType: ParkingSearchResultType,
        val publicId: Long = 0,
        val siteId: Long? = null,
        val latLng: LatLng? = null
    ) : SearchItem()

    /**
     * Each sample is built once, when the companion is first used, so its uuid stays the same
     * afterwards.
     */
    companion object {
        val examplePlaceResult = PlaceResult(
            "9696",
            "Example Title",
            "96 Example Avenue Example City AB12 ABC"
        )

        val exampleSiteIdSpace = SiteIdSpace(
            9696,
            "Example Title",
            "96 Example Avenue Example City AB12 ABC",
            9696,
            null,
            null,
            Reviews(2, 4.5),
            Currency(),
            null
        )
    }
}
