/*
 * Gson-mapped entry pairing a payment type string with its position in the payment tray.
 */
package com.welrivex.yourparkingspace.data.config.models

import com.welrivex.yourparkingspace.domain.payments.PaymentType

import com.google.gson.annotations.SerializedName

data class PaymentTrayOrderSetting(
    @SerializedName("payment_type") val type: String,
    @SerializedName("payment_order") val order: Int
) {

    /**
     * Only these exact lowercase strings match, so a value such as "PayPal" or "google_pay"
     * becomes NO_PAYMENT.
     */
    val paymentType: PaymentType
        get() = when(type) {
            "paypal" -> PaymentType.PAYPAL
            "card" -> PaymentType.CARD
            "googlepay" -> PaymentType.GOOGLE_PAY
            else -> PaymentType.NO_PAYMENT
        }
}
