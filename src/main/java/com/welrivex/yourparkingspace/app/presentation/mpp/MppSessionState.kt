/*
 * Describes a parking session at a location and builds its display texts from durationInMins. The
 * start is the current time, read again on each call, and the end is that start plus the duration.
 * Dates show as a today or tomorrow label, or otherwise as a formatted date. The composable
 * getters read string resources, so they must be called during composition.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.common.extensions.isToday
import com.welrivex.yourparkingspace.common.extensions.isTomorrow
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider.Companion.MILLI_PER_MINUTE
import com.welrivex.yourparkingspace.utils.getMppDurationText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class MppSessionState(
    val locationId: String,
    val locationName: String,
    val latLng: LatLng?,
    val siteId: String,
    val durationInMins: Int,
    val validDurations: List<Int>
) {

    private val dateFormatter = SimpleDateFormat("EEEE d MMM yyyy")
    private val timeFormatter = SimpleDateFormat("h:mm a")
    private val calendar = Calendar.getInstance()

    @Composable
    fun getDurationText(): String {
        return getMppDurationText(durationInMins)
    }

    /**
     * Each call returns a new Date, so start and end move forward in time every time they are
     * read.
     */
    fun getStartDate(): Date = Date()

    /**
     * Example: a durationInMins of 90 gives now plus 90 * MILLI_PER_MINUTE milliseconds.
     */
    fun getEndDate(): Date = add(getStartDate(), durationInMins * MILLI_PER_MINUTE)

    fun getEndTimeText(): String {
        return timeFormatter.format(getEndDate())
    }

    @Composable
    fun getStartDateText(): String {
        return getDateText(getStartDate())
    }

    @Composable
    fun getEndDateText(): String {
        return getDateText(getEndDate())
    }

    @Composable
    private fun getDateText(date: Date): String {
        val timeInMillis = date.time

        // Today is checked before tomorrow; any other date falls back to the weekday, day, short
        // month and year format.
        return if (isToday(calendar, timeInMillis)) {
            stringResource(R.string.today_label)
        } else if (isTomorrow(calendar, timeInMillis)) {
            stringResource(R.string.tomorrow_label)
        } else {
            dateFormatter.format(date)
        }
    }

    /**
     * Price and currency stay null unless given; the two true flags are passed by position.
     */
    fun getBookingAnalyticItem(price: Double? = null, currency: String? = null): BookingAnalyticItem {
        return BookingAnalyticItem(
            locationName,
            locationId,
            price,
            currency,
            true,
            true
        )
    }
}
