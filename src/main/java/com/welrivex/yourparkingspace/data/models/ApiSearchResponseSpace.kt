package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.LtPlan
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Distance
import com.welrivex.yourparkingspace.domain.models.Feature
import com.welrivex.yourparkingspace.domain.models.GeoPoint
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import com.welrivex.yourparkingspace.domain.models.Reviews
import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import java.util.Date
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ApiSearchResponseSpace(
        val id: Long = 0,
        val title: String? = null,
        val description: String? = null,
        @Json(name = "image_url") val imageUrl: String? = null,
        @Json(name = "thumbnail_url") val thumbnailUrl: String? = null,
        @Json(name = "price_matrix") val priceMatrix: ApiPriceMatrix? = null,
        var quote: ApiQuote? = null,
        var currency: ApiCurrency? = null,
        @Json(name = "rental_types") val rentalTypes: ApiRentalTypes? = null,
        val reviews: ApiReviews? = null,
        val location: ApiLocation? = null,
        val distance: ApiTextValue? = null,
        val enabled: Boolean = false,
        val approved: Boolean = false,
        val overnight: Boolean = false,
        @Json(name = "waiting_list") val waitingList: Boolean = false,
        @Json(name = "available_from") val availableFrom: Date? = null,
        @Json(name = "site_id") var siteId: Long? = null,
        @Json(name = "allow_phone_prebookings") val allowPhonePrebookings: Boolean = false,
        @Json(name = "nhs_space") val nhsSpace: Boolean? = null,
        @Json(name = "airport_space") val airportSpace: Boolean = false,
        @Json(name = "airport_code") val airportCode: String? = null,
        @Json(name = "airport_name") val airportName: String? = null,
        @Json(name = "quote_from_third_party_provider")
        val quoteFromThirdPartyProvider: Boolean = false,
        @Json(name = "post_pay_anpr") var postPayAnpr: Boolean? = false,
        val features: ApiData<List<ApiFeature>>? = null,
        val address: ApiAddress? = null,
        val landlord: ApiLandlord? = null,
        @Json(name = "access_times") val accessTimes: ApiAccessTimes? = null,
        @Json(name = "display_access_times")
        val displayAccessTimes: List<ApiDisplayAccessTimes>? = null,
        @Json(name = "price_from") val priceFrom: String? = null,
        @Json(name = "space_type") val spaceType: String? = null,
        val sizes: ApiData<List<ApiSize>>? = null,
        val images: ApiData<List<ApiImage>>? = null,
        val video: ApiVideo? = null,
        @Json(name = "archived") val archived: Boolean = false,
        val streetview: ApiStreetView? = null,
        @Json(name = "lt_pricing_type") val ltPricingType: String? = null,
        @Json(name = "lt_plans") val ltPlans: List<ApiLtPlan>? = null,
        @Json(name = "lt_pricing") val ltPricing: Map<String, List<ApiLtPlan>>? = null,
        @Json(name = "lt_season_pricing")
        val ltSeasonPricing: ApiData<List<ApiSeasonPricing>>? = null,
        @Json(name = "force_vrn") val forceVrn: Boolean = false,
        @Json(name = "multi_bookings") val multiBookings: ApiMultiBookings? = null,
        @Json(name = "permit_required") val permitRequired: Boolean = false,
        @Json(name = "post_pay") val postPay: ApiPostPay? = null,
        @Json(name = "service_fee_enabled") val serviceFeeEnabled: Boolean = false,
        @Json(name = "linked_locations") val linkedLocations: LinkedLocations? = null,
        @Json(name = "default_cashless_tab") val defaultCashlessTab: String? = null,
        @Json(name = "update_vrn_restriction") val updateVrnRestriction: String? = null,
        @Json(name = "custom_intervals_enabled") val customIntervalsEnabled: Boolean = false,
        @Json(name = "custom_intervals") val customIntervals: List<ApiCustomInterval>? = null,
        @Json(name = "requires_roadworthy_vehicle") val requiresRoadWorthyVehicle: Boolean = false,
        @Json(name = "roadworthy_grace_period_days") val roadworthyGracePeriod: Int? = 0,
        @Json(name = "disable_paypal_st") val disablePaypalShortTerm: Boolean = false,
        @Json(name = "disable_paypal_lt") val disablePaypalLongTerm: Boolean = false,
        @Json(name = "is_upsell_eligible") val upsellEligible: Boolean = false
) {

    // This evaluates as airportSpace || (enabled && !waitingList) because && binds tighter. An
    // airport space is always live, and an enabled space is live only when it is off the waiting
    // list. For example, enabled true, waitingList true and airportSpace false gives false.
    fun hasLiveListing() = airportSpace || enabled && !waitingList

    fun toDomain() = SpaceSearchResult(
            id = id,
            title = title ?: "",
            description = description ?: "",
            imageUrl = imageUrl,
            thumbnailIconUrl = thumbnailUrl,
            price = quote?.value ?: SearchResult.NO_QUOTE,
            serviceFee = quote?.serviceFee ?: -1.0,
            airportSpace = airportSpace,
            quoteFromThirdPartyProvider = quoteFromThirdPartyProvider,
            location = if (location?.lat != null && location.lng != null) LatLng(location.lat, location.lng) else null,
            allowPhonePrebookings = allowPhonePrebookings,
            availableNow = hasLiveListing(),
            availableFrom = availableFrom,
            siteId = siteId,
            reviews = Reviews(reviews?.count ?: 0, reviews?.average ?: 0.0),
            distance = Distance(distance?.value?.toDouble() ?: UNKNOWN_DISTANCE, distance?.text ?: ""),
            features = features?.data?.map { Feature(it.key ?: "", it.icon, it.name, it.iconUrl) } ?: listOf(),
            currency = Currency(currency?.value ?: "GBP", currency?.locale ?: "en_GB"),
            ltPricingType = ltPricingType ?: "",
            ltPlans = ltPlans?.mapNotNull { it.toDomain() } ?: listOf(),
            ltPricing = ltPricing?.toDomain() ?: emptyMap(),
            ltSeasonPricing = ltSeasonPricing?.data?.mapNotNull { it.toDomain() } ?: listOf(),
            supportsShortTermRental = rentalTypes?.short ?: false,
            supportsLongTermRental = rentalTypes?.long ?: false,
            quoteStatus = when {
                // This case is checked first, so a third-party quote gives QUOTE_REQUIRED even
                // when quote.value is present.
                quoteFromThirdPartyProvider -> QuoteStatus.QUOTE_REQUIRED
                // Any non-null quote value counts as set, including zero. A missing quote or value
                // falls through to QUOTE_UNAVAILABLE.
                quote?.value != null -> QuoteStatus.QUOTE_SET
                else -> QuoteStatus.QUOTE_UNAVAILABLE
            },
            spaceId = id.toString(),
            geoData = if (location?.lat != null && location.lng != null) listOf(GeoPoint(location.lat, location.lng)) else listOf()
    )

    // Keeps only spaces that have both a location and a quote
    fun List<ApiSearchResponseSpace>.toDomain() = filter { it.location != null && it.quote != null }
            .map { it.toDomain() }

    companion object {
        const val UNKNOWN_DISTANCE = Int.MAX_VALUE.toDouble()
    }
}

fun Map<String, List<ApiLtPlan?>>.toDomain(): Map<String, List<LtPlan>> =
    mapValues { (_, plans) -> plans.mapNotNull { it?.toDomain() } }
        .filterValues { it.isNotEmpty() }
