/*
 * Pairs a long-term cashless tab with its full promo-code state, the shape that
 * updateQuotesOnLongTerm takes as its argument.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab

suspend inline fun pairLongTermTab(tab: PreBookTab.LongTermCashlessTab, promoCode: FullPromoCodeState) = tab to promoCode
