/*
 * Exposes a card list Flow as a PayByCard list Flow; nothing runs until collect is called, and
 * each collection subscribes to the source anew with a fresh PayByCardListCollector.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PayByCardListFlow(
    private val source: Flow<List<Card>>
) :
    Flow<List<PaymentMethod.PayByCard>> {
    override suspend fun collect(collector: FlowCollector<List<PaymentMethod.PayByCard>>) = source
        .collect(PayByCardListCollector(collector))
}
