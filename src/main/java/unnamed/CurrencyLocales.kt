package unnamed

import java.util.Locale

/**
 * The locale that formats amounts in a currency: euro amounts as in Ireland, all others as in the UK.
 */
object CurrencyLocales {
    fun forCurrency(currency: String): Locale =
        if (currency.equals("EUR", ignoreCase = true)) Locale("en", "IE") else Locale.UK
}
