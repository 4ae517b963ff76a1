/*
 * Parcelable amount and currency code; formatFor formats the value for that currency, then places
 * it into the currency_unit string resource.
 */
package unnamed

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.stripe.android.uicore.format.CurrencyFormatter

@Parcelize
data class Amount(val value: Long, val currencyCode: String) : Parcelable {
    fun formatFor(resources: Resources): String {
        val formattedValue = CurrencyFormatter.format(value, currencyCode)
        return resources.getString(R.string.currency_unit, formattedValue)
    }
}
