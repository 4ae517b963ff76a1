/*
 * Inputs for a lounge quote: airport code, lounge arrival time, and separate adult, child and
 * infant counts.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

import java.util.Date

data class AirportLoungeQuoteParams(
  val airportCode: String,
  val loungeArrivalTime: Date,
  val numAdults: Int,
  val numChildren: Int,
  val numInfants: Int,
)
