/*
 * Groups a short-term pre-book tab, its promo code state, a booking id and a Long key into one
 * nested value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

/**
 * The result is a Pair whose first item is bookingId and whose second is a Triple of tab, promo
 * state and key.
 */
private fun combinePreBookShortTerm(
    cashlessTab: PreBookTab.ShortTermCashlessTab,
    promoCodeState: PromoCodeState,
    bookingId: String,
    latestKey: Long
) = bookingId to Triple(cashlessTab, promoCodeState, latestKey)
