/*
 * Models the cashless payment tabs (pre-book, park now and pay on exit) as a sealed hierarchy,
 * each carrying the string resource for its title. ParkNow derives its end time from the current
 * clock plus a duration in minutes, and formats that duration and end for Compose text. OnExit
 * holds a start and end window and renders each point as a bold time followed by a date. ParkNow
 * and OnExit both build RentalDetails from a BookingQuote's price and service fee.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.common.extensions.isToday
import com.welrivex.yourparkingspace.common.extensions.isTomorrow
import com.welrivex.yourparkingspace.common.extensions.nextStep
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.utils.buildDurationText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.minutes

sealed class CashlessTab(@StringRes val titleStringRes: Int) {
    /**
     * Either term may be null; each one pairs its tab with its quote.
     */
    data class PreBook(
        val shortTerm: Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>? = null,
        val longTerm: Pair<PreBookTab.LongTermCashlessTab, BookingQuote>? = null
    ) : CashlessTab(R.string.cashless_tab_pre_book)

    data class ParkNow(
        val spaceId: Long,
        val durationInMins: Int = 120,
        val viewed: Boolean = false,
        val vouchers: List<Voucher>,
        val timeFormatter: SimpleDateFormat,
        val dateFormatter: SimpleDateFormat
    ) : CashlessTab(R.string.cashless_tab_park_now) {
        @Composable
        private fun getDateText(date: Date): String {
            // Uses the default locale and time zone, whereas OnExit passes its own locale.
            val calendar = Calendar.getInstance()

            return when {
                calendar.isToday(date.time) -> stringResource(R.string.today_label)
                calendar.isTomorrow(date.time) -> stringResource(R.string.tomorrow_label)
                else -> dateFormatter.format(date)
            }
        }
        /**
         * Recomputed from the current clock on every read, so endTimeText and getEndDateText can
         * differ slightly. The multiplication is done in Long to avoid Int overflow: 120 minutes
         * gives 7,200,000 ms.
         */
        val endDate: Date get() = Date().add(this.durationInMins.toLong() * 60 * 1000)

        @Composable
        fun getEndDateText() = getDateText(endDate)

        val endTimeText: String get() = timeFormatter.format(endDate)

        /**
         * Strictly greater, so exactly 1440 minutes still uses the hour label.
         */
        val moreThan24Hours: Boolean get() = this.durationInMins > 24 * 60

        @StringRes
        private fun getDurationLabelResId() = if (this.durationInMins == 60) {
            R.string.park_now_hour_label
        } else {
            R.string.park_now_hours_label
        }

        private fun getDurationLabelArg(): String {
            // Float division keeps fractions: 90 minutes gives 1.5.
            val hours = durationInMins / 60.0f

            // Whole hours print without decimals (120 gives "2"), otherwise one decimal (100 gives
            // 1.666…, shown as "1.7"), using the default locale's separator.
            val format = when (hours % 1 == 0.0f) {
                true -> "%.0f"
                false -> "%.1f"
            }

            return format.format(hours)
        }

        @Composable
        fun getDurationText(): String = when {
            // Past a day, the text comes from buildDurationText over the span from now to endDate.
            moreThan24Hours -> buildDurationText(Date(), endDate)
            else -> stringResource(id = getDurationLabelResId(), getDurationLabelArg())
        }

        /**
         * The rental starts at the moment this is called and ends at endDate.
         */
        fun rentalDetails(quote: BookingQuote) = RentalDetails(
            null,
            Date(),
            endDate,
            quote.bookingPriceAmount,
            quote.serviceFeeAmount
        )
    }

    data class OnExit(
        val spaceId: Long,
        val locale: Locale,
        val type: PostPayType,
        val bookingRange: SpaceDetails.BookingRange,
        val start: Date = BookingHelper.defaultAnprHonestyStart(Date()),
        val sessionLoading: Boolean = false,
        val end: Date = Date().nextStep(30),
        val timeFormat: SimpleDateFormat,
        val dateFormat: SimpleDateFormat,
        val viewed: Boolean = false,
        val vouchers: List<Voucher>
    ) : CashlessTab(R.string.cashless_tab_on_exit) {
        @Composable
        private fun getDateTimeText(date: Date): AnnotatedString {
            val time = timeFormat.format(date)
            // Unlike ParkNow, the today and tomorrow check uses the tab's own locale.
            val cal = Calendar.getInstance(locale)

            val dateText = when {
                cal.isToday(date.time) -> stringResource(id = R.string.today_label)
                cal.isTomorrow(date.time) -> stringResource(id = R.string.tomorrow_label)
                else -> dateFormat.format(date)
            }

            // Only the time is bold; the date label follows in parentheses after a space.
            return buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(time)
                }

                append(" ($dateText)")
            }
        }

        fun rentalDetails(quote: BookingQuote) = RentalDetails(
            null,
            start,
            end,
            quote.bookingPriceAmount,
            quote.serviceFeeAmount
        )


        @Composable
        fun getEndText() = getDateTimeText(end)

        /**
         * Allows 15 minutes (900,000 ms) after the booked end.
         */
        val latestDeparture get() = end.add(15.minutes.inWholeMilliseconds)

        @Composable
        fun getLatestDepartureText(): AnnotatedString {
            return getDateTimeText(latestDeparture)
        }

        /**
         * Checked against the current clock on each read, so it turns false once the grace period
         * has passed.
         */
        val showLatestDeparture get() = type != PostPayType.NonAnpr && latestDeparture.time > Date().time

        @Composable
        fun getStartText() = getDateTimeText(start)
    }
}
