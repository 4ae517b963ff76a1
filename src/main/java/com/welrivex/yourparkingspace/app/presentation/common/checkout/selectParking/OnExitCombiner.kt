/*
 * Packs the on-exit tab, promo code state and ANPR vrn into a Triple, in the order OnExitCollector
 * destructures it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

internal class OnExitCombiner {
    suspend operator fun invoke(
        onExit: CashlessTab.OnExit?,
        promoCodeState: PromoCodeState,
        anprVrn: String?,
    ) = Triple(
        onExit,
        promoCodeState,
        anprVrn,
    )
}
