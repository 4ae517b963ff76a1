/*
 * Private lambda that accepts one String and ignores it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

private val ExpressPromoCodeTextChange = { it: String -> }
