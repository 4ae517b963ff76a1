/*
 * Formats amounts as locale currency strings; Int amounts are divided by 100 first, so 250 formats
 * as 2.50.
 */
package com.welrivex.yourparkingspace.utils

import java.text.NumberFormat
import java.util.Locale

fun Double.asCurrencyString(locale: Locale): String =
    NumberFormat.getCurrencyInstance(locale).format(this)

fun Int.asCurrencyString(locale: Locale): String =
    this.toPounds().asCurrencyString(locale)
