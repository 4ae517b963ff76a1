/*
 * Models the two pre-booking tabs, short-term and long-term cashless, as immutable data classes
 * under a sealed parent that fixes each tab's title string. Each tab holds the user's current
 * selections with defaults. Each turns a BookingQuote into RentalDetails by pairing the tab's
 * dates with the quote's price and service fee. The short-term tab also formats session dates for
 * display, and the long-term tab derives season options and a deposit flag.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import android.text.format.DateUtils
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.common.extensions.isToday
import com.welrivex.yourparkingspace.common.extensions.isTomorrow
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SeasonPricing
import com.welrivex.yourparkingspace.domain.models.Voucher
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Sealed, so a when over PreBookTab must cover both tabs; each subclass supplies its own title
 * resource here.
 */
sealed class PreBookTab(
    @StringRes val titleStringRes: Int,
) {
    data class ShortTermCashlessTab(
        val spaceId: Long,
        val locale: Locale,
        val spaceAllowsTbcVrn: Boolean,
        val allowTbcOption: Boolean = false,
        val isTbcChecked: Boolean = false,
        val timeFormat: SimpleDateFormat,
        val dateFormat: SimpleDateFormat,
        val sessions: List<ShortTermSession> = listOf(
            ShortTermSession(
                start = Date(BookingHelper.getDefaultHourlyStartTime()),
                end = add(Date(BookingHelper.getDefaultHourlyStartTime()), (DateUtils.HOUR_IN_MILLIS * 2).toInt())
            )
        ),
        val viewed: Boolean = false,
        val vouchers: List<Voucher>
    ) : PreBookTab(R.string.cashless_tab_pre_book_short_term) {
        /**
         * Marked Composable because stringResource needs composition. Returns the day label first
         * and the time second. The day is the today or tomorrow label when the date falls on those
         * days, otherwise it uses dateFormat.
         */
        @Composable
        fun getDateTimeStrings(date: Date): Pair<String, String> {
            val ms = date.time
            val calendar = Calendar.getInstance(locale)

            val day = when {
                calendar.isToday(ms) -> stringResource(R.string.today_label)
                calendar.isTomorrow(ms) -> stringResource(R.string.tomorrow_label)
                else -> dateFormat.format(date)
            }

            val timeStr = timeFormat.format(date)

            return Pair(day, timeStr)
        }

        /**
         * Only the first session is used and any others are ignored; an empty session list gives
         * null.
         */
        fun rentalDetails(quote: BookingQuote): RentalDetails? =
            sessions.firstOrNull()?.let {
                RentalDetails(
                    start = it.start,
                    end = it.end,
                    amount = quote.bookingPriceAmount,
                    serviceFee = quote.serviceFeeAmount
                )
            }
    }

    data class LongTermCashlessTab(
        val spaceId: Long,
        val locale: Locale,
        val spaceAllowsTbcVrn: Boolean,
        val allowTbcOption: Boolean = false,
        val isTbcChecked: Boolean = false,
        val startDate: Date = add(Date(), (DateUtils.DAY_IN_MILLIS * 2).toInt()),
        val seasonPricing: List<SeasonPricing>,
        val intervalCount: Int = 1,
        val firstBillingDate: Date? = null,
        val nextBillingDate: Date? = null,
        val deposit: Double = 0.0,
        val viewed: Boolean = false,
        val vouchers: List<Voucher>,
        val usedVoucher: Voucher? = null,
    ) : PreBookTab(R.string.cashless_tab_pre_book_long_term) {
        /**
         * Gives one option per pricing entry, marked selected when its interval count equals the
         * tab's. If nothing matches, no option is selected.
         */
        fun getSeasonDurationOptions(): List<SeasonDurationOption> =
            seasonPricing.map {
                SeasonDurationOption(
                    intervalCount = it.intervalCount,
                    selected = intervalCount == it.intervalCount
                )
            }

        /**
         * The end is null, so the monthly rental has no fixed end date.
         */
        fun rentalDetails(quote: BookingQuote): RentalDetails =
            RentalDetails(
                type = RentalType.MONTHLY,
                start = startDate,
                end = null,
                amount = quote.bookingPriceAmount,
                serviceFee = quote.serviceFeeAmount
            )

        /**
         * A deposit of zero or less counts as not required.
         */
        val depositRequired: Boolean
            get() = deposit > 0.0

        /**
         * A new formatter is built on each access. For example, "EEEE d" gives the weekday name
         * and the day of the month.
         */
        val dayFormat: SimpleDateFormat
            get() = SimpleDateFormat("EEEE d", locale)
        val monthFormat: SimpleDateFormat
            get() = SimpleDateFormat("MMMM yyyy", locale)
    }
}
