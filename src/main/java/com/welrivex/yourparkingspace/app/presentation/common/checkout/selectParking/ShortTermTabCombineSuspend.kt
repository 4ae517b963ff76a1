/*
 * Nests the short-term tab, promo state and Long in a Triple, keyed by the string as the Pair's
 * first element.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

private suspend fun ShortTermTabCombineSuspend(
    tab: PreBookTab.ShortTermCashlessTab,
    state: PromoCodeState,
    s: String,
    l: Long
) = s to Triple(tab, state, l)
