package com.welrivex.yourparkingspace.data.space.api.models.mpp.booking

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppLocation
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.welrivex.yourparkingspace.domain.models.booking.Space

import unnamed.DZ0
import unnamed.parseDate
import unnamed.parseLocale
import unnamed.tZ0

/**
 * Response data model
 *
 **/
@DZ0(generateAdapter = true)
data class ApiMppBooking(
    val id: String,
    @tZ0(name = "starts_at")
    val startDate: String,
    @tZ0(name = "ends_at")
    val endDate: String,
    val vrm: String,
    val status: String? = null,
    val location: ApiMppLocation,
    @tZ0(name = "quote_id")
    val quoteId: String,
    @tZ0(name = "amount_charged")
    val amountCharged: ApiMonetaryValue
) {
    fun toDomain(bookingStatus: BookingStatus): Booking {

        val locale = parseLocale(amountCharged.locale)

        val mppId = id
        // The start date is mandatory, and !! throws if parseDate returns null. The expiry date
        // may stay null.
        val startDate = startDate.parseDate(locale = locale)!!
        val expiryDate = endDate.parseDate(locale = locale)
        // Divides by 100 as a Double. A value of 1250 gives "12.5", with no padding to two
        // decimals.
        val price = (amountCharged.value/100.0).toString()
        val mppPrice = (amountCharged.value/100.0).toString()

        // The status comes from the caller and the status field is ignored. Refundable is always
        // true.
        return Booking(
            mppId = mppId,
            vehicle = Vehicle(0, vrm, false),
            space = Space(
                id = location.id,
                name = location.name,
                mppId = location.publicId.toLong(),
                currency = Currency(currency = amountCharged.currency, locale = amountCharged.locale)
            ),
            price = price,
            mppPrice = mppPrice,
            quoteId = quoteId,
            startDate = startDate,
            expiryDate = expiryDate,
            currency = Currency(currency = amountCharged.currency, locale = amountCharged.locale),
            refundable = true,
            status = bookingStatus
        )
    }
}
