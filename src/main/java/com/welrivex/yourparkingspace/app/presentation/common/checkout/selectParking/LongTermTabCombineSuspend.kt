/*
 * Bundles a nullable long-term tab with its full promo code state into a Pair, the shape
 * LongTermTabCollector destructures before quoting.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab

private suspend fun LongTermTabCombineSuspend(
    tab: PreBookTab.LongTermCashlessTab?,
    state: FullPromoCodeState,
    s: String
) = tab to state
