/*
 * Narrows a flow of full promo-code state to just its promoCodeState part. It emits one value per
 * upstream value, with no filtering or deduplication.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromoCodeStateFlow(
    private val flow: Flow<FullPromoCodeState>,
) : Flow<PromoCodeState> {
    override suspend fun collect(collector: FlowCollector<PromoCodeState>) {
        // Every call collects the wrapped flow anew through a fresh adapter.
        flow.collect(PromoCodeStateFlowCollector(collector))
    }
}
