/*
 * Builds the checkout payment-method list, or null while Google Pay availability is unknown:
 * Google Pay first when available, then the sorted saved cards, then PayPal last.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

suspend fun ConfirmAndPayViewModel.combinePaymentMethods(googlePay: Boolean?, cards: List<Card>) =
    if (googlePay == null) null else {
        val list = if (googlePay) listOf(PaymentMethod.GooglePay) else emptyList()
        list + cards
            .map(PaymentMethod::PayByCard)
            .reversed()
            .sortedWith(PaymentMethodComparator())
            .plus(PaymentMethod.PayPal)
    }
