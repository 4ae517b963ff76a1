/*
 * Holds a priced quote and derives display text from it. The pounds value and the symbol-prefixed
 * price are computed once at construction from the pence total, while the end date and time text
 * are formatted on each call. The currency string must be a valid ISO 4217 code, or construction
 * throws.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.quote

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import unnamed.isSameDay
import unnamed.isSameDayTomorrow

data class MppQuote(
    val id: String,
    val totalAmountPence: Int,
    val outstandingAmountPence: Int,
    val items: List<MppQuoteItem>,
    val startDate: Date,
    val endDate: Date,
    val currency: String,
    val locale: String
) {
    /**
     * Both formatters use the device's default locale and time zone, not the locale field.
     */
    private val dateFormatter = SimpleDateFormat("EEEE d MMM yyyy")
    private val timeFormatter = SimpleDateFormat("h:mm a")
    private val calendar: Calendar = Calendar.getInstance()

    private val currencySymbol = Currency.getInstance(currency).symbol

    /**
     * Pence to pounds: for example, 1250 gives 12.5, which the price text shows as 12.50 after the
     * symbol.
     */
    private val totalAmountPounds = (totalAmountPence.toDouble() / 100.0)

    private val bookingPriceText = String.format(
        "${currencySymbol}%.2f", totalAmountPounds
    )

    // Shows "today" / "tomorrow" when applicable, otherwise the formatted date.
    @Composable
    fun getEndDateText(): String = when {
        calendar.isSameDay(endDate.time) -> stringResource(R.string.today)
        calendar.isSameDayTomorrow(endDate.time) -> stringResource(R.string.tomorrow)
        else -> dateFormatter.format(endDate)
    }

    fun getEndTimeText(): String = timeFormatter.format(endDate)

    fun getBookingPriceText(): String = bookingPriceText

    fun getTotalAmountPounds(): Double = totalAmountPounds
}
