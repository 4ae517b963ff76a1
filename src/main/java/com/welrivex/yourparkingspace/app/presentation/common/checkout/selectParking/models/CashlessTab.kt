/*
 * Models three checkout tab choices as a sealed hierarchy, each carrying its title string
 * resource: pay now for a set duration, pay on exit, or pre-book. ParkNow and OnExit build their
 * display texts from their fields. ParkNow also reads the current clock, so its end time moves
 * forward on every read instead of being stored. Both turn a BookingQuote into RentalDetails using
 * the quote's booking price and service fee. PreBook only holds optional short-term and long-term
 * tabs, each paired with a quote. The getters that produce Today and Tomorrow labels are
 * composable, so they must be called from composition.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.CustomInterval
import com.welrivex.yourparkingspace.domain.models.DateRange
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.utils.buildDurationText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import unnamed.addMillis
import unnamed.isSameDay
import unnamed.isSameDayTomorrow
import unnamed.roundUpToStep

sealed class CashlessTab(
    @StringRes val titleStringRes: Int
) {

    data class ParkNow(
        val spaceId: Long,
        val durationInMins: Int,
        val viewed: Boolean = false,
        val vouchers: List<Voucher>,
        val timeFormatter: SimpleDateFormat,
        val dateFormatter: SimpleDateFormat,
        val availableProducts: List<Product> = emptyList(),
        val customIntervalsEnabled: Boolean,
        val customIntervals: List<CustomInterval>
    ) : CashlessTab(R.string.park_now) {

        /**
         * The singular label is used only for exactly 60 minutes, so 30 minutes gets the plural
         * label with 0.5.
         */
        private val durationLabelResId: Int
            get() = if (durationInMins == 60) R.string.hr else R.string.hr_p

        private val durationLabelArg: String
            get() {
                val hours = durationInMins / 60f
                // Whole hours print with no decimals, so 120 minutes gives 2. Other values are
                // rounded to one decimal: 90 gives 1.5 and 100 gives 1.7. String.format uses the
                // default locale, so the decimal separator may be a comma.
                val formatPattern = if (hours % 1f == 0f) "%.0f" else "%.1f"
                return String.format(formatPattern, hours)
            }

        @Composable
        fun getDurationText(): String = if (customIntervalsEnabled) {
            // With custom intervals on, the label of the interval matching the exact duration
            // wins, otherwise the first interval's label is used. first() throws if the list is
            // empty.
            customIntervals.firstOrNull { it.duration == durationInMins }?.label
                ?: customIntervals.first().label
        } else if (moreThan24Hours) {
            // Beyond a day, the text is built from the span between now and the end date rather
            // than an hour count.
            buildDurationText(Date(), endDate)
        } else {
            stringResource(id = durationLabelResId, durationLabelArg)
        }

        /**
         * This is recomputed from the current time on every read, so two reads can differ by the
         * time elapsed between them. The Long factor widens the product, so large minute counts do
         * not overflow Int.
         */
        val endDate: Date
            get() = Date().addMillis(durationInMins * 60000L)

        @Composable
        fun getEndDateText(): String = getDateText(endDate)

        val endTimeText: String get() = timeFormatter.format(endDate)

        @Composable
        private fun getDateText(date: Date): String {
            val calendar = Calendar.getInstance()
            val time = date.time
            return when {
                // The calendar uses the default locale here, while OnExit builds its calendar from
                // its own locale field.
                calendar.isSameDay(time) -> stringResource(id = R.string.today)
                calendar.isSameDayTomorrow(time) -> stringResource(id = R.string.tomorrow)
                else -> dateFormatter.format(date)
            }
        }

        /**
         * The comparison is strict, so exactly 1440 minutes still uses the hours label.
         */
        val moreThan24Hours: Boolean get() = durationInMins > 24 * 60

        /**
         * The start is taken at call time and endDate is read right after, so the span equals
         * durationInMins to within milliseconds.
         */
        fun rentalDetails(quote: BookingQuote) = RentalDetails(
            startTime = Date(),
            endTime = endDate,
            price = quote.bookingPriceAmount,
            serviceFee = quote.serviceFeeAmount,
        )
    }

    data class OnExit(
        val spaceId: Long,
        val locale: Locale,
        val type: PostPayType,
        val spaceBookingDateRange: DateRange,
        val start: Date = BookingHelper.defaultAnprHonestyStart(Date()),
        val sessionLoading: Boolean = false,
        val end: Date = Date().roundUpToStep(30),
        val timeFormat: SimpleDateFormat,
        val dateFormat: SimpleDateFormat,
        val viewed: Boolean = false,
        val vouchers: List<Voucher>,
        val availableProducts: List<Product> = emptyList()
    ) : CashlessTab(R.string.on_exit) {

        // Bold time followed by the day in brackets
        @Composable
        private fun getDateTimeText(date: Date): AnnotatedString {
            val time = timeFormat.format(date)
            val calendar = Calendar.getInstance(locale)
            val dateStr = when {
                calendar.isSameDay(date.time) -> stringResource(id = R.string.today)
                calendar.isSameDayTomorrow(date.time) -> stringResource(id = R.string.tomorrow)
                else -> dateFormat.format(date)
            }
            return buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(time)
                }
                append(" ($dateStr)")
            }
        }

        @Composable
        fun getStartText(): AnnotatedString = getDateTimeText(start)

        @Composable
        fun getEndText() = getDateTimeText(end)

        /**
         * The latest departure is 900000 ms, which is 15 minutes, after the chosen end.
         */
        val latestDeparture: Date get() = end.addMillis(900000)

        @Composable
        fun getLatestDepartureText(): AnnotatedString = getDateTimeText(latestDeparture)

        /**
         * This is hidden for NonAnpr sessions and once that 15-minute window has passed. It is
         * checked against the clock on every read.
         */
        val showLatestDeparture: Boolean
            get() = type != PostPayType.NonAnpr && latestDeparture.time > Date().time

        fun rentalDetails(quote: BookingQuote) = RentalDetails(
            startTime = start,
            endTime = end,
            price = quote.bookingPriceAmount,
            serviceFee = quote.serviceFeeAmount,
        )
    }

    /**
     * Either pair may be null, so callers must handle one or both term options being absent.
     */
    data class PreBook(
        val shortTerm: Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>? = null,
        val longTerm: Pair<PreBookTab.LongTermCashlessTab, BookingQuote>? = null
    ) : CashlessTab(R.string.pre_book)
}
