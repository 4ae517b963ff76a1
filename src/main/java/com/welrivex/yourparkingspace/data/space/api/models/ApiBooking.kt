package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.account.api.model.ApiVehiclesResponse
import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPurchasedProductVariant
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.toDomain
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.util.Date

/**
 * Parameters with defaults may be missing from the JSON. start, states and products have no
 * default, so they must be present for the object to be built.
 */
@JsonClass(generateAdapter = true)
class ApiBooking (
    val id: Long = 0L,
    val status: String? = null,
    val value: String? = null,
    val price: String? = null,
    @Json(name = "service_fee")
    val serviceFee: String? = null,
    @Json(name = "price_paid_with_service_fee")
    val pricePaidWithServiceFee: String? = null,
    val currency: ApiCurrency? = null,
    val start: Date,
    val end: Date? = null,
    @Json(name = "created_at")
    val createdAt: String? = null,
    val duration: ApiDuration? = null,
    @Json(name = "has_review")
    val hasReview: Boolean = false,
    @Json(name = "review_required")
    val reviewRequired: Boolean = false,
    @Json(name = "post_booking_info")
    val postBookingInfo: String? = null,
    val access: ApiAccess? = null,
    @Json(name = "show_landlord")
    val showLandlord: Boolean = false,
    val barcode: String? = null,
    @Json(name = "cancelled_at")
    val cancelledAt: String? = null,
    val term: String? = null,
    @Json(name = "billing_interval_count")
    val billingIntervalCount: Int? = null,
    @Json(name = "next_billing_date")
    val nextBillingDate: String? = null,
    @Json(name = "is_pay_by_mobile")
    val isPayByMobile: Boolean = false,
    val qrCode: String? = null,
    val advert: ApiAdvert? = null,
    val vehicle: ApiVehiclesResponse? = null,
    val space: ApiSpace? = null,
    val states: ApiStates,
    @Json(name = "products")
    val purchasedProductVariants: ApiData<List<ApiPurchasedProductVariant>>,
    @Json(name = "season_plan")
    val seasonPlan: String? = null
) {
    // status is upper-cased to match BookingStatus constant names. A missing or unrecognised
    // status leaves the booking's status null.
    @Throws(ParseException::class)
    fun toDomain(): Booking {
        // A missing currency becomes a default Currency() instead of null. The states object
        // becomes allowedActions, and the products list is unwrapped from its ApiData envelope
        // before mapping. The other nested objects stay null when absent.
        return Booking(
            id,
            status = BookingStatus.entries.firstOrNull { it.name == status?.uppercase() },
            value = value,
            price = price,
            serviceFee = serviceFee,
            pricePaidWithServiceFee = pricePaidWithServiceFee,
            currency = currency?.toDomain() ?: Currency(),
            start = start,
            end = end,
            createdAt = createdAt,
            duration = duration?.toDomain(),
            hasReview = hasReview,
            reviewRequired = reviewRequired,
            postBookingInfo = postBookingInfo,
            access = access?.toDomain(),
            showLandlord = showLandlord,
            barcode = barcode,
            cancelledAt = cancelledAt,
            term = term,
            billingIntervalCount = billingIntervalCount,
            nextBillingDate = nextBillingDate,
            isPayByMobile = isPayByMobile,
            qrCode = qrCode,
            advert = advert?.toDomain(),
            vehicle = vehicle?.toVehicle(),
            space = space?.toDomain(),
            allowedActions = states.toDomain(),
            purchasedProductVariants = purchasedProductVariants.data.toDomain(),
            seasonPlan = when (seasonPlan) {
                // Compares the raw string with each plan's apiValue, so a value that matches none
                // of the three gives a null seasonPlan.
                LtPlanType.MON_SUN.apiValue -> LtPlanType.MON_SUN
                LtPlanType.MON_FRI.apiValue -> LtPlanType.MON_FRI
                LtPlanType.ANY_3_DAYS.apiValue -> LtPlanType.ANY_3_DAYS
                else -> null
            }
        )
    }
}
