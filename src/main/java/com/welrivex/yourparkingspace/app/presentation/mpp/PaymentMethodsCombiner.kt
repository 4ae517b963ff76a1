/*
 * Builds the checkout payment method list: null while Google Pay availability is unknown,
 * otherwise an optional Google Pay entry followed by one PayByCard per card.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

internal class PaymentMethodsCombiner {

    suspend operator fun invoke(
        googlePayAvailable: Boolean?,
        cards: List<Card>
    ): List<PaymentMethod>? {

        return googlePayAvailable
            ?.let { available ->
                val paymentMethods = cards.map { card ->
                    PaymentMethod.PayByCard(card = card)
                }

                // Google Pay stays first. Cards are reversed before the comparator sort, and
                // sortedWith is stable, so cards the comparator ranks equal keep reversed input
                // order.
                return@let if (available) {
                    listOf(PaymentMethod.GooglePay)
                } else {
                    emptyList<PaymentMethod>() // Google Pay not available
                }
                    .plus(
                        elements = paymentMethods
                            .reversed()
                            .sortedWith(comparator = PaymentMethodComparator<PaymentMethod>())
                    )
            }
    }
}
