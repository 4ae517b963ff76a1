/*
 * Each method pairs a display value with a lowercase altValue; GOOGLE_PAY's altValue is "google".
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class PaymentMethod(val value: String, val altValue: String) {
    CARD_PAYMENT("Card", "card"),
    GOOGLE_PAY("Google Pay", "google"),
    PAYPAL("Paypal", "paypal"),
    NONE("None", "none")
}
