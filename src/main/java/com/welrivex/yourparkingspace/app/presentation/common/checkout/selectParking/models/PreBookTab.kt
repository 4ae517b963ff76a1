/*
 * Models the two pre-booking tabs of a parking checkout, a long-term monthly plan and short-term
 * timed sessions, as a sealed hierarchy where each tab carries its title string resource. Each tab
 * holds the user's current selections, such as the vehicle-registration "TBC" flags, vouchers and
 * products, and turns a BookingQuote into RentalDetails. The long-term tab also derives season
 * duration options and locale-based formatters. The short-term tab formats session dates and times
 * for Compose UI.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SeasonPricing
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.R
import unnamed.addMillis
import unnamed.isSameDay
import unnamed.isSameDayTomorrow

sealed class PreBookTab(
    @StringRes val titleStringRes: Int,
) {
    data class LongTermCashlessTab(
        val spaceId: Long,
        val locale: Locale,
        val spaceAllowsTbcVrn: Boolean,
        val allowTbcOption: Boolean = false,
        val isTbcChecked: Boolean = false,
        // Defaults to two days from now
        val startDate: Date = Date().addMillis(172_800_000),
        val seasonPricing: List<SeasonPricing>,
        val intervalCount: Int = 1,
        val firstBillingDate: Date? = null,
        val nextBillingDate: Date? = null,
        val deposit: Double = 0.0,
        val viewed: Boolean = false,
        val vouchers: List<Voucher>,
        val usedVoucher: Voucher? = null,
        val availableProducts: List<Product> = emptyList(),
        val monthlyPlanType: LtPlanType? = null,
        val arrangementFee: Double = 0.0,
    ) : PreBookTab(R.string.long_term) {
        /**
         * Always builds a MONTHLY rental with no end time, starting at startDate; price and
         * service fee are copied straight from the quote.
         */
        fun rentalDetails(quote: BookingQuote): RentalDetails = RentalDetails(
            type = RentalType.MONTHLY,
            startTime = startDate,
            endTime = null,
            price = quote.bookingPriceAmount,
            serviceFee = quote.serviceFeeAmount,
        )

        /**
         * A deposit of exactly 0.0, or a negative one, counts as no deposit.
         */
        val depositRequired: Boolean
            get() = deposit > 0

        /**
         * A new formatter is built on every read; "MMMM yyyy" gives the full month name and year
         * in the tab's locale.
         */
        val monthFormat: SimpleDateFormat
            get() = SimpleDateFormat("MMMM yyyy", locale)

        val dayFormat: SimpleDateFormat
            get() = SimpleDateFormat("EEEE d", locale)

        /**
         * Builds one option per pricing entry, using its intervalCount as the id, and selects the
         * entry whose count equals this tab's intervalCount. For example, pricing for 1, 3 and 6
         * with intervalCount 3 selects only the second; duplicate counts would give duplicate ids,
         * all selected.
         */
        val seasonDurationOptions: List<SeasonDurationOption>
            get() = seasonPricing.map {
                SeasonDurationOption(
                    id = it.intervalCount,
                    isSelected = intervalCount == it.intervalCount
                )
            }
    }

    /**
     * Unlike the long-term tab, this one takes its date and time formatters as parameters instead
     * of building them from locale.
     */
    data class ShortTermCashlessTab(
        val spaceId: Long,
        val locale: Locale,
        val spaceAllowsTbcVrn: Boolean,
        val allowTbcOption: Boolean = false,
        val isTbcChecked: Boolean = false,
        val timeFormat: SimpleDateFormat,
        val dateFormat: SimpleDateFormat,
        // Defaults to a single two-hour session starting now
        val sessions: List<ShortTermSession> = listOf(
            ShortTermSession(
                start = Date(System.currentTimeMillis()),
                end = Date(System.currentTimeMillis()).addMillis(7_200_000)
            )
        ),
        val viewed: Boolean = false,
        val vouchers: List<Voucher>,
        val availableProducts: List<Product> = emptyList(),
    ) : PreBookTab(R.string.short_term) {
        /**
         * Only the first session is used; an empty sessions list yields null rather than
         * RentalDetails.
         */
        fun rentalDetails(quote: BookingQuote) =
            sessions.firstOrNull()?.let { session ->
                RentalDetails(
                    startTime = session.start,
                    endTime = session.end,
                    price = quote.bookingPriceAmount,
                    serviceFee = quote.serviceFeeAmount,
                )
            }

        @Composable
        fun getTimeString(date: Date): String {
            return timeFormat.format(date)
        }

        @Composable
        fun getDateTimeStrings(date: Date): Pair<String, String> {
            val prettyDate = date.time
            // Calendar.getInstance holds the current moment, which the today and tomorrow checks
            // compare the date's millis against.
            val calendar = Calendar.getInstance(locale)
            // Today is checked before tomorrow; any other day falls back to dateFormat.
            val datePart = when {
                calendar.isSameDay(prettyDate) -> stringResource(R.string.today)
                calendar.isSameDayTomorrow(prettyDate) -> stringResource(R.string.tomorrow)
                else -> dateFormat.format(date)
            }
            // The first element is the date label and the second is the formatted time.
            return datePart to timeFormat.format(date)
        }
    }
}
