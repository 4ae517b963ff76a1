/*
 * Lists the payment choices a user can make and translates each into the PaymentMethod value used
 * by analytics.
 */
package com.welrivex.yourparkingspace.domain.payments

import com.welrivex.yourparkingspace.common.analytics.models.PaymentMethod

enum class PaymentType {
    CARD,
    GOOGLE_PAY,
    PAYPAL,
    NO_PAYMENT
    ;

    /**
     * This is computed on each read. The when is exhaustive, so any new constant must be given a
     * mapping here before the code compiles.
     */
    val analyticsType: PaymentMethod
        get() {
            return when(this) {
                CARD -> PaymentMethod.CARD_PAYMENT
                GOOGLE_PAY -> PaymentMethod.GOOGLE_PAY
                PAYPAL -> PaymentMethod.PAYPAL
                NO_PAYMENT -> PaymentMethod.NONE
            }
        }
}
