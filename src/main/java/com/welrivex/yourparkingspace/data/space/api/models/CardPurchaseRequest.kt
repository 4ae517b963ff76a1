/*
 * Request body for a card purchase, holding card and reservation ids, a book-now flag, an
 * authentication response and reservations; every property has a default, so skip_availability
 * falls back to false.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardPurchaseRequest(
    @Json(name = "card_id")
    var cardId: Long? = null,
    @Json(name = "reservation_id")
    var reservationId: Long? = null,
    @Json(name = "book_now")
    var bookNow: Boolean? = null,
    @Json(name = "skip_availability")
    val skipAvailability: Boolean = false,
    @Json(name = "authentication_response")
    var authenticationResponse: AuthenticationResponse? = null,
    val reservations: List<Reservation>? = null
)
