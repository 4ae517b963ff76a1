/*
 * Lists the possible promo code entry failures; Invalid is the only case.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

enum class PromoCodeEntryError {
    Invalid
}
