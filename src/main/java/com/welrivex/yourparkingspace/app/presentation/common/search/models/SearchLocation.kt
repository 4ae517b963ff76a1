/*
 * Holds one chosen search destination, passes it between Android components as a Parcelable, and
 * turns it into a RecentSearch record for storage. Optional place, site space and MPP space
 * details sit beside a coordinate, a name, a result type and the trigger that started the search,
 * and toRecentSearch copies whichever are present into their database counterparts. The parcel
 * format is spelled out twice, in writeToParcel and in CREATOR.createFromParcel, and both must
 * list the fields in the same order.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.models

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.welrivex.yourparkingspace.common.analytics.models.SearchTrigger
import com.welrivex.yourparkingspace.data.database.models.RecentSearch
import com.welrivex.yourparkingspace.data.database.models.RecentSearchMppSpace
import com.welrivex.yourparkingspace.data.database.models.RecentSearchPlace
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType
import com.welrivex.yourparkingspace.data.database.models.RecentSearchSiteSpace
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

import java.util.Date

data class SearchLocation(
    val latLng: LatLng?,
    val name: String,
    val type: ParkingSearchResultType,
    val place: Place? = null,
    val spaceDetails: SpaceDetails? = null,
    val mppSpaceDetails: MppSpaceDetails? = null,
    val searchTrigger: SearchTrigger,
    val recentSearchRentalType: RecentSearchRentalType? = null
) : Parcelable {

    /**
     * Stamps the record with the current time as searchedAt and takes the rental type from the
     * arguments, not from recentSearchRentalType. For example, HOURLY with no interval stores
     * rentalType "HOURLY" and a null ltPlanType. Enums are saved by name, such as "SITE_ID_ANPR",
     * not by their value strings.
     */
    fun toRecentSearch(rentalType: RentalType, monthlyInterval: LtPlanType? = null) =
        RecentSearch(
            rentalType = RecentSearchRentalType(
                rentalType = rentalType.name,
                ltPlanType = monthlyInterval?.name
            ),
            searchedAt = Date(),
            location = latLng,
            name = name,
            searchResultType = type.name,
            place = if (place != null && place.id != null) {
                // A place is kept only when it has an id, so a Place without one leaves place null
                // in the record.
                RecentSearchPlace(
                    id = place.id ?: "",
                    title = place.displayName,
                    address = place.formattedAddress
                )
            } else {
                null
            },
            spaceDetails = if (spaceDetails != null) {
                // A missing address is stored as an empty string rather than null.
                RecentSearchSiteSpace(
                    id = spaceDetails.id,
                    title = spaceDetails.title,
                    address = spaceDetails.address?.address ?: "",
                    siteId = spaceDetails.siteId,
                    latLng = spaceDetails.location
                )
            } else {
                null
            },
            mppSpaceDetails = if (mppSpaceDetails != null) {
                // The MPP space id becomes the record id, and its site id becomes publicId.
                RecentSearchMppSpace(
                    id = mppSpaceDetails.spaceId,
                    publicId = mppSpaceDetails.siteId,
                    title = mppSpaceDetails.title
                )
            } else {
                null
            }
        )

    companion object CREATOR : Parcelable.Creator<SearchLocation> {
        // Reads the fields in exactly the order writeToParcel writes them. Enums are rebuilt by
        // name with valueOf, which throws on an unknown name, and each !! read throws if the
        // string is null.
        override fun createFromParcel(parcel: Parcel) = SearchLocation(
            latLng = parcel.readParcelable(SearchLocation::class.java.classLoader),
            name = parcel.readString()!!,
            type = ParkingSearchResultType.valueOf(parcel.readString()!!),
            place = parcel.readParcelable(SearchLocation::class.java.classLoader),
            spaceDetails = parcel.readParcelable(SearchLocation::class.java.classLoader),
            mppSpaceDetails = parcel.readParcelable(SearchLocation::class.java.classLoader),
            searchTrigger = SearchTrigger.valueOf(parcel.readString()!!),
            recentSearchRentalType = parcel.readParcelable(SearchLocation::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<SearchLocation?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Changing, adding or reordering a write here needs the same change in createFromParcel, or
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(latLng, flags)
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeParcelable(place, flags)
        parcel.writeParcelable(spaceDetails, flags)
        parcel.writeParcelable(mppSpaceDetails, flags)
        parcel.writeString(searchTrigger.name)
        parcel.writeParcelable(recentSearchRentalType, flags)
    }
}
