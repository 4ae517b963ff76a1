/*
 * Plain holder of a reservation's ids, prices, currency and billers; unlike its neighbours, it is
 * not Parcelable.
 */
package com.welrivex.yourparkingspace.domain.models

class Reservation(
        val reservationId: Long,
        val price: String,
        val priceBeforeDiscount: Double,
        val quoteId: Long,
        val serviceFee: String,
        val currency: Currency,
        val billers: List<Biller>
)
