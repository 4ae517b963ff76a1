/*
 * Holds a booking as returned by the MPP API and maps it to the domain Booking, flagged as an MPP
 * booking. The locale of the charged amount drives both date parsing and the currency. The amount
 * divided by 100 becomes the price text.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.booking

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppLocation
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.welrivex.yourparkingspace.domain.models.booking.Space

import com.squareup.moshi.JsonClass
import unnamed.parseDate
import com.welrivex.yourparkingspace.utils.toLocale
import com.squareup.moshi.Json

/**
 * Response data model
 *
 **/
@JsonClass(generateAdapter = true)
data class ApiMppBooking(
    val id: String,
    @Json(name = "starts_at")
    val startDate: String,
    @Json(name = "ends_at")
    val endDate: String,
    val vrm: String,
    val status: String? = null,
    val location: ApiMppLocation,
    @Json(name = "quote_id")
    val quoteId: String,
    @Json(name = "amount_charged")
    val amountCharged: ApiMonetaryValue
) {
    /**
     * The caller supplies the status. The vehicle is built with a zero id and the vrm, and the
     * same currency object is given to both the space and the booking.
     */
    fun toDomain(bookingStatus: BookingStatus): Booking {

        val locale = amountCharged.locale.toLocale()

        // The start date must parse: !! turns a null result into a NullPointerException, whereas
        // the end date may be null and is passed on as it is.
        val startDate = startDate.parseDate(locale = locale)!!
        val expiryDate = endDate.parseDate(locale = locale)
        // Dividing by 100.0 gives decimal text; for example, a value of 1250 becomes "12.5" and
        // 1200 becomes "12.0". price and value receive the same text.
        val price = (amountCharged.value/100.0).toString()
        val mppPrice = (amountCharged.value/100.0).toString()

        // The status comes from the caller and the status field is ignored.
        return Booking(
            mppId = id,
            mppBooking = true,
            vehicle = Vehicle(0, vrm, false),
            space = Space(
                mppId = location.id,
                title = location.name,
                siteId = location.publicId.toLong(),
                currency = Currency(value = amountCharged.currency, locale = amountCharged.locale)
            ),
            price = price,
            value = mppPrice,
            mppQuoteId = quoteId,
            start = startDate,
            end = expiryDate,
            currency = Currency(value = amountCharged.currency, locale = amountCharged.locale),
            status = bookingStatus
        )
    }
}
