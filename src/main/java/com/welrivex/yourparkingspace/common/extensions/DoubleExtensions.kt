package com.welrivex.yourparkingspace.common.extensions

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds half up to two decimal places (whole pence, or hundredths of a mile), e.g. 2.345 gives 2.35.
 */
fun Double.round(): Double = BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
