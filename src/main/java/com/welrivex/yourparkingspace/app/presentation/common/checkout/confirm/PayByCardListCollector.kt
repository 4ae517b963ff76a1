/*
 * Turns each emitted card list into PayByCard entries, default card first, and forwards the list
 * downstream.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

internal class PayByCardListCollector(
    private val collector: FlowCollector<List<PaymentMethod.PayByCard>>
) : FlowCollector<List<Card>> {
    override suspend fun emit(value: List<Card>) {
        collector.emit(
            value
                .map { PaymentMethod.PayByCard(it) }
                .reversed()
                .sortedWith(DefaultCardComparator())
        )
    }
}
