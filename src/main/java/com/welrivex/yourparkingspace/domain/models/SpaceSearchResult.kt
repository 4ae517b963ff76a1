/*
 * A parcelable parking-space search result holding price, availability, rental support and review
 * data. It answers which map pin variant to show for a chosen rental type, and converts itself
 * into sheet info, a booking Space or an analytics item. These helpers only read stored fields, so
 * they can be called in any order.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.domain.models.RentalType.HOURLY
import com.welrivex.yourparkingspace.domain.models.RentalType.MONTHLY
import com.welrivex.yourparkingspace.domain.models.booking.Space
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import java.util.Date

@Parcelize
data class SpaceSearchResult(
    val id: Long = 0,
    override val title: String,
    val description: String,
    val imageUrl: String? = null,
    /**
     * can be null
     */
    override val thumbnailIconUrl: String? = null,
    override val price: Double,
    var serviceFee: Double,
    val airportSpace: Boolean,
    val quoteFromThirdPartyProvider: Boolean = false,
    val location: LatLng? = null,
    val allowPhonePrebookings: Boolean,
    val availableNow: Boolean,
    val availableFrom: Date? = null,
    override val siteId: Long? = null,
    val reviews: Reviews,
    override val distance: Distance,
    val features: List<Feature>,
    override val currency: Currency,
    val ltPricingType: String,
    val ltPlans: List<LtPlan>,
    val ltPricing: Map<String, List<LtPlan>>,
    val ltSeasonPricing: List<SeasonPricing>,
    val supportsShortTermRental: Boolean,
    val supportsLongTermRental: Boolean,
    override val quoteStatus: QuoteStatus,
    override val spaceId: String,
    override val geoData: List<GeoPoint>
) : SearchResult, Parcelable {

    // For monthly rentals the availability date is truncated to the start of its day
    private fun availableAtStart(rentType: RentalType, start: Date) =
        availableFrom?.let {
            // Example: availableFrom 14:30 and start 09:00 the same day: monthly truncates to
            // 00:00, which is before 09:00, giving true; hourly keeps 14:30, giving false. A null
            // availableFrom always gives false.
            if (rentType == MONTHLY) {
                // Calendar.getInstance uses the default time zone, so the truncation is to the
                // device's local midnight.
                Calendar.getInstance().apply {
                    time = it
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.time
            } else it
        }
            ?.let { it.before(start) }
            ?: false

    /**
     * Because rentType must be MONTHLY here, the truncated date is always used; a null
     * availableFrom makes availableAtStart false, so the pin still shows.
     */
    fun showBookLaterPin(
        rentType: RentalType,
        start: Date
    ) = availableNow
            && rentType == MONTHLY
            && !availableAtStart(rentType, start)

    /**
     * With a site id, an unquoted price shows the pin for either rental type; a quoted monthly
     * result never does.
     */
    fun showIdPin(rentType: RentalType) = hasSiteId() && (price == SearchResult.NO_QUOTE
            || (rentType == HOURLY &&  !allowPhonePrebookings))

    /**
     * The expression form forces this when to cover every RentalType value.
     */
    fun supportsSelectedRental(rentType: RentalType) = when (rentType) {
        HOURLY -> supportsShortTermRental
        MONTHLY -> supportsLongTermRental
    }

    fun spaceInfo(): SpaceSheetInfo {
        // Arguments are positional, so their order must match the SpaceSheetInfo constructor.
        return SpaceSheetInfo(
            id,
            price,
            serviceFee,
            airportSpace,
            reviews,
            quoteFromThirdPartyProvider,
            distance,
            features,
            currency,
            ltPricingType,
            ltSeasonPricing,
            availableFrom
        )
    }

    fun toSpace(): Space = Space(
        id = id,
        title = title,
        location = location,
        currency = currency,
        imageUrl = imageUrl,
        siteId = siteId
    )

    /**
     * Price is passed unchanged, including the no-quote value.
     */
    fun toBookingAnalyticItem(
        isShortTerm: Boolean,
        isOnStreet: Boolean = false,
        monthlyPlanTypeTerm: String? = null,
    ) = BookingAnalyticItem(
        title,
        id.toString(),
        price,
        currency.value,
        isShortTerm,
        isOnStreet,
        _monthlyPlanTypeTerm = monthlyPlanTypeTerm,
    )

}
