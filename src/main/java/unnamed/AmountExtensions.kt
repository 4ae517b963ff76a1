package unnamed

import com.welrivex.yourparkingspace.common.extensions.round

/**
 * The amount rounded to two decimals (whole pence), so that a sum of prices compares as its rounded
 * value (a difference of -0.0000001 counts as zero).
 */
fun Double.normalizeAmount(): Double = round()
