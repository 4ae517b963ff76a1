/*
 * Splits on underscores into language and country; fewer than two parts gives Locale.UK, and any
 * parts after the second are ignored.
 */
package com.welrivex.yourparkingspace.utils

import java.util.Locale

fun String.toLocale(): Locale {
    val parts = this.split('_')

    if (parts.size < 2) return Locale.UK

    return Locale(parts[0], parts[1])
}
