/*
 * Same purchase fields as MppPurchase, plus a mapping onto the app's Booking model.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.purchase

import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.welrivex.yourparkingspace.domain.models.booking.Space
import com.welrivex.yourparkingspace.domain.models.mpp.common.MppLocation
import java.util.Date
import com.welrivex.yourparkingspace.utils.toPounds

data class MppPurchaseDetails(
    val id: String,
    val startDate: Date,
    val endDate: Date,
    val vrm: String,
    val location: MppLocation,
    val quoteId: String,
    val amountCharged: Int,
    val currency: String,
    val locale: String,
) {
    /**
     * The id argument and vehicle id are fixed at 0 and status is always ACTIVE; the same Currency
     * is built twice.
     */
    fun toBooking() = Booking(
        0L,
        id,
        true,
        BookingStatus.ACTIVE,
        start = startDate,
        end = endDate,
        price = amountCharged.toPounds().toString(),
        vehicle = Vehicle(0, vrm, false),
        space = Space(
            mppId = location.id,
            title = location.name,
            siteId = location.publicId.toLong(),
            currency = Currency(currency, locale)
        ),
        currency = Currency(currency, locale),
        mppQuoteId = quoteId,
    )
}
