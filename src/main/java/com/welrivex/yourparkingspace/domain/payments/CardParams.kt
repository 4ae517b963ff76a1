/*
 * Bundles a card number, two-digit expiry fields as Ints and a security code into one immutable
 * value.
 */
package com.welrivex.yourparkingspace.domain.payments

data class CardParams(
    val cardNumber: String,
    val expiryMonth: Int,
    val expiryYear: Int,
    val securityCode: String,
)
