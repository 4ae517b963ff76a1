/*
 * Pairs a nullable long-term pre-book tab with the full promo code state, the shape that
 * handlePreBookLongTerm destructures.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab

/**
 * The third argument does not appear in the returned Pair.
 */
private fun combinePreBookLongTerm(
    cashlessTab: PreBookTab.LongTermCashlessTab?,
    promoCodeState: FullPromoCodeState,
    _latestKey: String
) = cashlessTab to promoCodeState
