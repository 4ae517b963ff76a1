/*
 * Turns one Booking and the list tab it sits in into the values a booking card displays. Plain
 * properties are computed once when the instance is built, from booking, bookingsListType and an
 * HH:mm formatter that uses the booking's locale. Getters marked @Composable run again on every
 * read and can only be read during composition. The mppBooking flag changes the header, the
 * overlay, the title source and the date format, and the list type decides whether the countdown
 * and the monthly start date appear.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.utils.asCurrencyString
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import com.welrivex.yourparkingspace.utils.getDateText

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

data class BookingsListCardState(
    val booking: Booking,
    val priorityVariants: List<PurchasedProductVariantFull>? = null,
    val userEmail: String? = null,
    val isExpress: Boolean = false,
    val bookingsListType: BookingsListType,

    private val _timeFormat: SimpleDateFormat = SimpleDateFormat(
        "HH:mm",
        booking.locale,
    ),
) {
    /**
     * 60 minutes is 3,600,000 ms.
     */
    val timerShowWarningThreshold = TimeUnit.MINUTES.toMillis(60)
    /**
     * 30 minutes is 1,800,000 ms.
     */
    val timerShowExpiringThreshold = TimeUnit.MINUTES.toMillis(30)

    /**
     * Shown only on the ACTIVE tab, and only when the booking has an end time.
     */
    val showCountDownTimer: Boolean =
        booking.end != null && bookingsListType == BookingsListType.ACTIVE

    val showShortTermBookingDetails = booking.isHourly || booking.mppBooking

    /**
     * This is false when the vrn is null, empty or only whitespace.
     */
    val vehicleSelected = !booking.vehicle?.vrn.isNullOrBlank()

    val imageUrl = booking.space?.imageUrl

    val startTimeText = _timeFormat.format(booking.start)

    /**
     * An open-ended booking gets an empty end time instead of a formatted one.
     */
    val endTimeText = booking.end?.let {
        _timeFormat.format(it)
    } ?: ""

    /**
     * mppBooking and PAST cards use the space title, while other cards use the one-line address; a
     * missing value becomes "".
     */
    val spaceTitleText = if (booking.mppBooking || bookingsListType == BookingsListType.PAST) {
        booking.space?.title
    } else {
        booking.space?.address?.singleLine()
    } ?: ""

    /**
     * This holds only for bookings that are neither hourly nor mppBooking, and it is off on the
     * PAST tab.
     */
    val showMonthlyStartDate = !showShortTermBookingDetails && bookingsListType != BookingsListType.PAST

    val startDateText: String
        @Composable get() {
        // Short-term bookings show the date in parentheses, and other bookings use the day-suffix
        // form.
        return if (booking.isHourly || booking.mppBooking) {
            "(${getDateText(booking.start)})"
        } else buildDateTextWithDaySuffix(booking.start)
    }

    val endDateText: String
        @Composable get() = "(${getDateText(booking.end)})"

    val vehicleDetailsText: String
        @Composable get() = booking.vehicle?.vrn ?: stringResource(R.string.not_selected_label)

    val headerText: String
        @Composable get() {
        return if (booking.mppBooking) {
            // This reads a string resource, so the getter has to be @Composable.
            stringResource(R.string.site_id, booking.space?.siteId.toString())
        } else stringResource(R.string.booking_id, booking.id.toString())
    }

    val imageOverlayText: String
        @Composable get() {
        return if (booking.mppBooking) {
            stringResource(R.string.on_street_label)
        } else stringResource(R.string.off_street_label)
    }

    val bookingPriceText: AnnotatedString
        @Composable get() {
        // One-off bookings show the price including the service fee
        val price = if (booking.term == "one-off") booking.pricePaidWithServiceFee else booking.price
        // A null price is shown as "-".
        val priceString = price?.toDouble()?.asCurrencyString(booking.locale) ?: "-"

        // The price is bold and followed by a space, then the unstyled billing-frequency suffix;
        // for example, "-" gives a bold "- " and then the suffix.
        return buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("$priceString ")
            }
            append(booking.billingFrequencyTextSuffix)
        }
    }

    val numberOfPurchasedExtrasText: AnnotatedString
        @Composable get() {
        // Only a count of exactly 1 uses the singular label, so 0 and 2 both use the plural.
        val stringResId = if (booking.getNumberOfPurchasedExtras() == 1) R.string.extra_added_label
        else R.string.extras_added_label

        return buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("${booking.getNumberOfPurchasedExtras()} ")
            }
            append(stringResource(id = stringResId))
        }
    }
}
