/*
 * Narrows each full promo code state emission to its promo code state; equal consecutive values
 * still pass through, since no deduplication is applied.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Flow<FullPromoCodeState>.promoCodeStates: Flow<PromoCodeState>
    get() = map { fullPromoCodeState -> fullPromoCodeState.promoCodeState }
