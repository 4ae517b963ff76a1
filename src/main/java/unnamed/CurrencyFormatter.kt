package unnamed

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.pow

object CurrencyFormatter {

    /**
     * Creates a currency string for a given cost, or returns [free] when the cost is zero
     *
     * @param totalCost - The total cost in the currency's minor units
     */
    @JvmStatic
    fun formatAmount(
        totalCost: Long,
        currency: Currency,
        free: String,
    ): String = if (totalCost != 0L) {
        val numberFormat = NumberFormat.getCurrencyInstance() as DecimalFormat

        numberFormat.decimalFormatSymbols = numberFormat.decimalFormatSymbols.apply {
            currencySymbol = currency.getSymbol(Locale.getDefault())
        }

        // Only non-zero costs reach here, so negative costs are formatted too.
        formatCurrency(totalCost.toDouble(), currency = currency)
    } else {
        free
    }

    /**
     * Formats an amount using a given currency
     *
     * @param unformattedAmount Amount in the currency's minor units
     * @param currency The currency to use
     */
    fun formatCurrency(
        unformattedAmount: Double,
        currency: Currency,
    ): String {
        // Converts minor units to major units. For example, 1250 with two fraction digits gives
        // 12.5.
        val fractionDigits =
            unformattedAmount / (10.0.pow(currency.defaultFractionDigits))

        val numberFormat = NumberFormat.getCurrencyInstance()

        try {
            numberFormat as DecimalFormat
            // Puts in this currency's symbol but keeps the default locale's layout and separators.
            numberFormat.decimalFormatSymbols = numberFormat.decimalFormatSymbols.apply {
                currencySymbol = currency.getSymbol(Locale.getDefault())
            }

            return numberFormat.format(fractionDigits)
        } catch (_: ClassCastException) {
            // Without a DecimalFormat the symbol can't be swapped, so the locale's own one is
            // shown.
            return numberFormat.format(fractionDigits)
        }
    }
}
