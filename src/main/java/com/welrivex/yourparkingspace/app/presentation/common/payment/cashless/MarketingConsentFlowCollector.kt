/*
 * Forwards each user's marketing-consent flag downstream. A null user is emitted as null rather
 * than skipped, so each upstream value yields exactly one emission.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.data.space.api.models.User
import kotlinx.coroutines.flow.FlowCollector

class MarketingConsentFlowCollector(
    private val collector: FlowCollector<Boolean?>,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        collector.emit(value?.marketingConsentGiven)
    }
}
