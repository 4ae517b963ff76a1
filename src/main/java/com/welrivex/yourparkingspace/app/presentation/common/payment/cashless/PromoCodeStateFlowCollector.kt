/*
 * Receives full promo-code states and re-emits only their promoCodeState field. It suspends until
 * the downstream collector has accepted each value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import kotlinx.coroutines.flow.FlowCollector

class PromoCodeStateFlowCollector(
    private val collector: FlowCollector<PromoCodeState>,
) : FlowCollector<FullPromoCodeState> {
    override suspend fun emit(value: FullPromoCodeState) {
        collector.emit(value.promoCodeState)
    }
}
