/*
 * The two kinds of lounge quote filter: terminal and duration.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

enum class LoungeQuoteFilterType {
  Terminal,
  Duration,
}
