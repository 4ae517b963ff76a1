package com.welrivex.yourparkingspace.app.presentation.common.checkout.helper

import android.text.format.DateUtils
import com.welrivex.yourparkingspace.common.extensions.nextStep
import com.welrivex.yourparkingspace.common.extensions.previousStep
import java.util.Calendar
import java.util.Date
import kotlin.math.min

class BookingHelper {

    val timePattern: String = "HH:mm"

    var preDiscountTotal = 0.0
        private set

    companion object {

        // how many months into the future can a LT booking have it's start date
        const val MAX_LONG_TERM_BOOKING_START_PERIOD = 3

        // how many months into the future can a ST booking have it's start/end date
        const val MAX_SHORT_TERM_BOOKING_PERIOD = 12

        // default duration for short term bookings (hourly bookings), 2h in millis
        const val DEFAULT_SHORT_TERM_DURATION = 2 * 60 * 60 * 1000

        // default diff between a long term booking start date and today, 2 days in millis
        const val DEFAULT_LONG_TERM_START_OFFSET = 2 * 24 * 60 * 60 * 1000

        // minimum duration allowed for ST bookings, 30 mins in millis
        const val MIN_SHORT_TERM_DURATION = 30 * 60 * 1000

        // minimum time (hours) when airport bookings can be cancelled
        const val MIN_AIRPORT_CANCELLATION_NOTICE = 72

        // default increment of mins in the departure time picker
        const val DEFAULT_PICKER_MINUTES_STEP = 30

        // default duration step (in mins) for site id bookings
        const val DEFAULT_SITE_ID_DURATION_STEP_MINS = 30

        // minimum site id picker duration
        const val MIN_SITE_ID_DURATION_MINS = 30

        // maximum site id picker duration
        const val MAX_SITE_ID_PICKER_DURATION_MINS = 1470

        // default duration for short term bookings in mins
        const val DEFAULT_SHORT_TERM_DURATION_MINS = 120

        // min notice period in millis that is required to create a booking with TBC vrn (1h)
        const val TBC_VRN_MIN_BOOKING_NOTICE_PERIOD = 60 * 60 * 1000

        // min anpr booking duration in millis (30 mins)
        const val MIN_ANPR_DURATION = 30 * 60 * 1000

        // anpr default max duration for honesty bookings (2h)
        const val ANPR_DEFAULT_HONESTY_DURATION_MILLIS = 2 * 60 * 60 * 1000

        // grace period for honesty bookings (15 mins)
        const val ANPR_GRACE_PERIOD_MILLIS = 15 * 60 * 1000

        // max advance period when applying for honesty departure hours
        const val ANPR_MAX_HONESTY_DEPARTURE_ADVANCE_PERIOD = 1

        // step size for all anpr honesty related pickers (mins)
        const val ANPR_HONESTY_PICKER_STEP_MINS = 30


        /**
         * Calculates the default hourly start time
         * rounded down to the nearest step (30 minutes by default).
         *
         * For example, time now is 13:59:40,
         * This function returns 13:30 timestamp.
         *
         * With the default step, minutes below 30 round down to the full hour.
         * E.g. 13:00/13:01/13:15/13:29 = 13:00, anything else returns 13:30
         *
         * @param stepSizeMinutes The number of minutes to round in
         * @return Long - Timestamp of calculated hourly booking start
         */
        fun getDefaultHourlyStartTime(stepSizeMinutes: Int = 30): Long {
            // Integer division floors the minute, so with step 30, minute 59 gives 59 / 30 * 30 =
            // 30. The hour is never touched, so the result never leaves the current hour. A step
            // of 0 throws ArithmeticException.
            return Calendar.getInstance().apply {
                set(
                    Calendar.MINUTE,
                    get(Calendar.MINUTE) / stepSizeMinutes * stepSizeMinutes
                )
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * Used to validated user end selection against start selection.
         *
         * Will return default if the user selects an end time prior to or equal to start time,
         * or, for an ANPR booking, less than 30 minutes after it.
         * The result is capped at 12 months from now.
         *
         * Default end is start time + default duration.
         *
         * @param start long
         * @param end long
         * @return long
         */
        fun validateEndTime(start: Long, end: Long, isAnprBooking: Boolean = false): Long = if (
            start >= end && isAnprBooking.not() ||
            start + MIN_ANPR_DURATION > end && isAnprBooking
        ) {
            // Lands here when end is not after start, or for an ANPR booking when end is less than
            // MIN_ANPR_DURATION after start. The result is start plus 2h, for example 10:00 to
            // 12:00.
            start + DEFAULT_SHORT_TERM_DURATION
        } else {
            end
        }.let {
            // max is current time + 12 months, so compare with selected end time
            // to make sure we return a value which is not past 12 months
            min(it, Calendar.getInstance().apply {
                // The cap applies to the default end as well as the user's end. Calendar clamps
                // the day where the target month is shorter, so Feb 29 becomes Feb 28 of the next
                // year.
                add(Calendar.MONTH, 12)
            }.timeInMillis)
        }

        /**
         * Get a max date for an appropriate picker based on whether the users
         * plan is long term or short term.
         */
        fun getMaxBookableTime(isHourly: Boolean): Long = Calendar.getInstance().apply {
            // These literals repeat MAX_SHORT_TERM_BOOKING_PERIOD (12) and
            // MAX_LONG_TERM_BOOKING_START_PERIOD (3). Changing those constants does not change
            // this result.
            add(Calendar.MONTH, when (isHourly) {
                true -> 12
                else -> 3
            })
        }.timeInMillis


        fun getMaxParkNowBookableTime(): Long { // park now bookings can be made up to 30 days ahead
            // Calendar.add carries day-of-year overflow into the next year, so late-December dates
            // still move forward 30 days.
            return Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 30) }.timeInMillis
        }

        /**
         * Calculates the default start time for an anpr honesty booking
         * based on a selected departure time.
         * This is determined by the max duration allowed when starting honesty early
         *
         * The returned time is rounded (up) in 30 min blocks
         */
        fun defaultAnprHonestyStart(end: Date): Date {
            // A copy moves back by 2h, so the caller's departure time stays. For example, an end
            // of 18:00 gives 16:00 before nextStep is applied.
            val start = Date(end.time - ANPR_DEFAULT_HONESTY_DURATION_MILLIS)

            return nextStep(start, ANPR_HONESTY_PICKER_STEP_MINS)
        }

        /**
         * Returns the latest time honesty can be selected for today/right now.
         *
         * The returned time is rounded (down) in 30 min blocks
         */
        fun anprMaxHonestyStartTime() = previousStep(Date(), ANPR_HONESTY_PICKER_STEP_MINS)

        /**
         * Returns the latest time honesty departures can be selected.
         * The current time rounded down to the nearest 30 min block, plus the max advance period
         */
        fun anprMaxHonestyEndTime(): Date {
            // DateUtils.HOUR_IN_MILLIS is added directly rather than
            // ANPR_MAX_HONESTY_DEPARTURE_ADVANCE_PERIOD. If the step gives 14:30, the result is
            // 15:30.
            return previousStep(Date(), ANPR_HONESTY_PICKER_STEP_MINS)
                .also { it.time += DateUtils.HOUR_IN_MILLIS }
        }

    }

}
