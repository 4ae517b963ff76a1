/*
 * Bundles an on-exit tab, a promo code state and a space id into one Triple in that order,
 * accepting null for each of them and keeping no state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

internal class OnExitTripleCombiner() {
    fun combine(
        tab: CashlessTab.OnExit?,
        promoCodeState: PromoCodeState?,
        spaceId: String?,
    ) = Triple(tab, promoCodeState, spaceId)
}
