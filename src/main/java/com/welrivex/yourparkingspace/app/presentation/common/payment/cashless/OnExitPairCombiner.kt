/*
 * Pairs the on-exit tab, which may be null, with the promo code state so both travel as one value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState

internal suspend fun combineOnExit(onExit: CashlessTab.OnExit?, promo: PromoCodeState) =
    onExit to promo
