/*
 * Pairs a park-now tab with its promo-code state, matching the Pair argument that
 * updateQuotesOnParkNow expects.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState

suspend inline fun pairParkNow(now: CashlessTab.ParkNow, promoCode: PromoCodeState) = now to promoCode
