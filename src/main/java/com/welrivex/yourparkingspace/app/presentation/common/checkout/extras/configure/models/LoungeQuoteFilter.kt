/*
 * One filter option, with its key, display text and a status that starts Unselected.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

data class LoungeQuoteFilter(
  val key: String,
  val text: String,
  val loungeQuoteFilterStatus: LoungeQuoteFilterStatus = LoungeQuoteFilterStatus.Unselected,
)
