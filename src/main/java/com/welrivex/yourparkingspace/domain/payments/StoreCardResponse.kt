/*
 * Result of storing a card; either field may be absent, since both default to null.
 */
package com.welrivex.yourparkingspace.domain.payments

class StoreCardResponse(
    val setupIntentClientSecret: String? = null,
    val card: Card? = null,
)
