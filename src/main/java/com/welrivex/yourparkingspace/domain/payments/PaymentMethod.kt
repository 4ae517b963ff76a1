/*
 * Models the payment choices as a sealed hierarchy and maps each to a PaymentType and a logo; the
 * card variants carry card data, and the rest are singletons.
 */
package com.welrivex.yourparkingspace.domain.payments

import unnamed.CardBrands
import unnamed.PaymentTypeIcons

sealed class PaymentMethod {

    data class PayByCard(
        val card: Card
    ) : PaymentMethod()

    data class PayByCardExpress(
        val card: ExpressCard
    ) : PaymentMethod()

    data object GooglePay : PaymentMethod()

    data object NoPayment : PaymentMethod()

    data object NoneAvailable : PaymentMethod()

    data object PayPal : PaymentMethod()

    /**
     * A totalDue of zero or less, for example 0.0 with PayPal, yields NO_PAYMENT; above zero, the
     * method's own type is used.
     */
    fun overridePaymentTypeIfNeeded(totalDue: Double) = if(totalDue > 0) type() else PaymentType.NO_PAYMENT

    fun type() = when(this) {
        is PayByCard -> PaymentType.CARD
        is PayByCardExpress -> PaymentType.CARD
        GooglePay -> PaymentType.GOOGLE_PAY
        PayPal -> PaymentType.PAYPAL
        NoPayment -> PaymentType.NO_PAYMENT
        NoneAvailable -> PaymentType.NO_PAYMENT
    }

    /**
     * Card variants look up their brand string, and GooglePay and PayPal use the icon for their
     * type.
     */
    fun getLogo() = when(this) {
        is PayByCard -> CardBrands.findBrandId(card.brand)
        is PayByCardExpress -> CardBrands.findBrandId(card.cardParams.brand.code)
        NoPayment, NoneAvailable -> null
        else -> PaymentTypeIcons.iconFor(type())
    }
}

val MockVisaCard = Card(1, "visa", "1234", true, "2023", "12")
val MockMasterCard = Card(1, "mastercard", "1234", true, "2023", "12")
