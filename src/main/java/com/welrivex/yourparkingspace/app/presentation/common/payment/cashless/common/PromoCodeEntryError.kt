/*
 * Names the promo-code entry errors; Invalid is the only value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

enum class PromoCodeEntryError {
    Invalid
}
