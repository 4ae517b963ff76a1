/*
 * The three states a lounge quote filter option can take.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

enum class LoungeQuoteFilterStatus {
  Selected,
  Unavailable,
  Unselected
}
