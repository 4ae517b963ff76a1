/*
 * Formats a Double as currency using the locale's NumberFormat.
 */
package unnamed

import java.text.NumberFormat
import java.util.Locale

fun Double.formatCurrency(locale: Locale): String {
    return NumberFormat.getCurrencyInstance(locale).format(this)
}
