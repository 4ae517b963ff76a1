/*
 * Packs a nullable park-now tab, its promo code state and a booking id into one value without
 * checking any of them.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

/**
 * The Triple order matches what handleParkNow destructures.
 */
private fun combineParkNow(
    cashlessTab: CashlessTab.ParkNow?,
    promoCodeState: PromoCodeState,
    bookingId: String
) = Triple(cashlessTab, promoCodeState, bookingId)
