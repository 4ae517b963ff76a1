/*
 * Models the kinds of entries a parking search list can show, each a subtype of one sealed class
 * so a when over them can be exhaustive. Every instance gets a random UUID string when it is
 * constructed, and two secondary constructors map domain search results onto these list types. The
 * companion holds fixed sample values.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.Reviews
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import java.util.UUID

/**
 * uuid is not a property of the subclasses' primary constructors, so it is left out of their data
 * class equality: two equal items still carry different uuids.
 */
sealed class SearchResultItem(val uuid: String = UUID.randomUUID().toString()) {

    companion object {
        /**
         * Fixed sample values, with a null location and no images.
         */
        val sampleSite =
            SiteIdSpace(
                id = 9696,
                title = "Example Title",
                address = "96 Example Avenue Example City AB12 ABC",
                siteId = 9696,
                thumbnail = null,
                latLng = null,
                reviews = Reviews(2, 4.5),
                currency = Currency(),
                imageUrl = null
            )
        val samplePlace =
            PlaceResult(
                id = "9696",
                title = "Example Title",
                address = "96 Example Avenue Example City AB12 ABC"
            )
    }

    /**
     * Being an object, this has a single instance and so a single uuid for the whole process.
     */
    object DefaultSearchItem : SearchResultItem()

    data class MppIdSpace(val id: String, val publicId: Long, val title: String) :
        SearchResultItem() {
            /**
             * publicId takes the result's siteId; the !! throws NullPointerException when siteId
             * is null.
             */
            constructor(result: MppSearchResult) : this(result.spaceId, result.siteId!!, result.title)
    }

    data class SiteIdSpace(
        val id: Long,
        val title: String,
        val address: String,
        val siteId: Long?,
        val thumbnail: String?,
        val latLng: LatLng?,
        val reviews: Reviews,
        val currency: Currency,
        val imageUrl: String?
    ) : SearchResultItem() {
        constructor(
            result: SpaceSearchResult
        ) : this(
            result.id,
            title = result.title,
            address = result.title,
            siteId = result.siteId,
            thumbnail = result.thumbnailIconUrl,
            latLng = result.location,
            reviews = result.reviews,
            currency = result.currency,
            imageUrl = result.imageUrl
        )
    }

    data class PlaceResult(val id: String, val title: String, val address: String) :
        SearchResultItem()

    /**
     * Defaults let callers omit address (empty string), publicId (0), and siteId and latLng
     * (null).
     */
    data class RecentSearch(
        val recentSearchId: Int,
        val rentalType: RecentSearchRentalType,
        val id: String,
        val title: String,
        val address: String = "",
        val parkingSearchResultType: ParkingSearchResultType,
        val publicId: Long = 0,
        val siteId: Long? = null,
        val latLng: LatLng? = null
    ) : SearchResultItem()
}
