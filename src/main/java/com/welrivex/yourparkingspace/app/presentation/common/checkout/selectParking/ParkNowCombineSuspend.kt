/*
 * Packs the optional park-now tab, promo code state and string, in that order, into a Triple
 * matching ParkNowStateCollector's parameter.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

private suspend fun ParkNowCombineSuspend(
    now: CashlessTab.ParkNow?,
    state: PromoCodeState,
    s: String
) = Triple(now, state, s)
