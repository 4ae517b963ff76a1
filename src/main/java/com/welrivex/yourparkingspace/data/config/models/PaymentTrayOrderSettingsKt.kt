/*
 * Builds the payment methods to show from the configured tray order. Each setting adds its
 * available methods in list order, and the order field is not read. Any available method whose
 * type no setting names is then appended.
 */
@file:JvmName("PaymentTrayOrderSettingsKt")

package com.welrivex.yourparkingspace.data.config.models

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType

fun List<PaymentTrayOrderSetting>.getMethodList(
    cards: List<PaymentMethod.PayByCard>,
    expressCard: PaymentMethod.PayByCardExpress?,
    hasGooglePay: Boolean,
    allowPaypal: Boolean
): List<PaymentMethod> {

    // For example, settings [googlepay, card] with hasGooglePay true give GooglePay, then the
    // cards, then the express card if it is non-null.
    val ordered = fold(listOf<PaymentMethod>()) { list, setting ->
        val add = when(setting.paymentType) {
            PaymentType.PAYPAL -> if (allowPaypal) listOf(PaymentMethod.PayPal) else listOf()
            PaymentType.CARD -> cards + listOfNotNull(expressCard)
            PaymentType.GOOGLE_PAY -> if (hasGooglePay) listOf(PaymentMethod.GooglePay) else listOf()
            PaymentType.NO_PAYMENT -> listOf()
        }

        list + add
    }

    // Methods not mentioned in the settings are appended after the ordered ones
    val alwaysOnList = cards + listOfNotNull(
        expressCard,
        PaymentMethod.GooglePay.takeIf { hasGooglePay },
        PaymentMethod.PayPal.takeIf { allowPaypal }
    )

    val alreadyChecked = this.map { it.paymentType }.distinct()

    // With an empty settings list, the result is cards, express card, Google Pay, then PayPal,
    // each included only if available.
    return ordered + alwaysOnList.filter { !alreadyChecked.contains(it.type()) }
}
