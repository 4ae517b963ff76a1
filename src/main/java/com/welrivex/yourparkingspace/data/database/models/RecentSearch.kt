/*
 * Records one recent search with its time, name, result type and nullable location; id defaults to
 * 0, and the three detail objects default to null.
 */
package com.welrivex.yourparkingspace.data.database.models

import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class RecentSearch(
    val id: Int = 0,

    val rentalType: RecentSearchRentalType,
    val searchedAt: Date,
    val location: LatLng?,
    val name: String,
    val searchResultType: String,

    val place: RecentSearchPlace? = null,
    val spaceDetails: RecentSearchSiteSpace? = null,
    val mppSpaceDetails: RecentSearchMppSpace? = null
)
