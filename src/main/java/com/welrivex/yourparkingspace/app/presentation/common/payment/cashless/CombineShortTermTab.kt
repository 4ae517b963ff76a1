/*
 * Packs a short-term cashless tab, its promo-code state and a last-used time into one Triple, in
 * that order.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState

suspend inline fun combineShortTermTab(
    tab: PreBookTab.ShortTermCashlessTab,
    promoCode: PromoCodeState,
    lastTimeUsed: Long
) = Triple(tab, promoCode, lastTimeUsed)
