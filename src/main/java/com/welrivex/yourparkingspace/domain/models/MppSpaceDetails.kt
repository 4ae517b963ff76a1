/*
 * Holds a space's details as a Parcelable, so they can travel in Android bundles, and builds the
 * analytics event logged when the space is viewed.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.SpaceViewedEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class MppSpaceDetails(
    val spaceId: String,
    val title: String,
    val thumbnailIconUrl: String?,
    val siteId: Long,
    val geoData: GeoData,
    val images: List<String>,
    val address: MppAddress?,
    val phoneNumber: String? = null
) : Parcelable {
    /**
     * Fills the event from this space's title and spaceId plus the caller's distance and entry
     * point. The fifth argument is fixed at 0.0. Price and currency go to both the event and its
     * BookingAnalyticItem, whose two flags are always true.
     */
    fun getSpaceViewedEvent(userDistance: Double, entryPoint: String, price: Double? = null, currency: String? = null) =
            SpaceViewedEvent(
                    entryPoint,
                    title,
                    spaceId,
                    userDistance,
                    0.0,
                    price = price,
                    bookingAnalyticItem = BookingAnalyticItem(title, spaceId, price, currency, true, true),
                    currency = currency
            )

}
