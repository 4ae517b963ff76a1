/*
 * Builds the ordered list of payment methods: Google Pay first when it is available, then the
 * saved cards, then PayPal last.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

/**
 * Cards are reversed and then stably sorted by their default flag. The default card comes first
 * and the rest follow in reverse input order, so [A, B(default), C] gives B, C, A.
 */
private suspend fun paymentMethods(
    hasGooglePay: Boolean?,
    cards: List<Card>
) =
    hasGooglePay?.let {
        // Returns null while hasGooglePay is null

        (if (it) listOf<PaymentMethod>(PaymentMethod.GooglePay) else emptyList()) +
                cards
                    .map { card -> PaymentMethod.PayByCard(card) }
                    .reversed()
                    .sortedByDescending { card -> card.card.default } +
                listOf(PaymentMethod.PayPal)
    }
