/*
 * Works out default and maximum picker times for hourly, ANPR and long-term parking bookings from
 * the current clock, and holds the running price state of one long-term booking. The companion
 * functions keep no state and read a fresh Calendar or Date on each call. An instance needs
 * setParams before anything else, because start and spaceCurrency are lateinit. After that,
 * updatePricing copies quote figures and recomputes preDiscountTotal, and each update returns a
 * new LongTermBookingDetails snapshot built by booking().
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.helper

import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.common.extensions.isToday
import com.welrivex.yourparkingspace.common.extensions.nextStep
import com.welrivex.yourparkingspace.common.extensions.previousStep
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.LongTermQuote
import java.util.Calendar
import java.util.Date
import kotlin.math.min

class BookingHelper {

    companion object {

        /**
         * Rounds the current minute down to a multiple of stepSizeMinutes and clears seconds and
         * milliseconds, e.g. 10:47:12 with a 30-minute step gives 10:30:00; a step of zero throws
         * ArithmeticException.
         */
        fun getDefaultHourlyStartTime(stepSizeMinutes: Int = DEFAULT_PICKER_MINUTES_STEP): Long {
            return Calendar.getInstance().apply {
                set(Calendar.MINUTE, (get(Calendar.MINUTE) / stepSizeMinutes) * stepSizeMinutes)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * The max bookable time is 30 days from today
         */
        fun getMaxParkNowBookableTime(): Long {
            return Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 30)
            }.timeInMillis
        }

        /**
         * Counted from now: hourly bookings may reach MAX_SHORT_TERM_BOOKING_PERIOD months ahead,
         * long-term ones may start up to MAX_LONG_TERM_BOOKING_START_PERIOD months ahead.
         */
        fun getMaxBookableTime(isHourly: Boolean): Long {
            return Calendar.getInstance().apply {
                add(Calendar.MONTH, if (isHourly) MAX_SHORT_TERM_BOOKING_PERIOD else MAX_LONG_TERM_BOOKING_START_PERIOD)
            }.timeInMillis
        }

        fun validateEndTime(
            start: Long,
            end: Long,
            isAnprBooking: Boolean = false
        ): Long {
            // If the end is not after the start (for an ANPR booking, less than MIN_ANPR_DURATION
            // after it), the end becomes two hours after the start, e.g. start 10:00 and end 09:00
            // give 12:00.
            val min =
                if (start >= end && !isAnprBooking || start + MIN_ANPR_DURATION > end && isAnprBooking) start + DEFAULT_SHORT_TERM_DURATION
                else end

            // The same twelve-month cap applies to ANPR and non-ANPR bookings alike.
            val max = Calendar.getInstance().apply {
                add(
                    Calendar.MONTH,
                    MAX_SHORT_TERM_BOOKING_PERIOD
                )
            }.timeInMillis

            // The earlier of the corrected end and the cap wins, so even a valid end beyond twelve
            // months from now is clipped to the cap.
            return min(min, max)
        }

        fun anprMaxHonestyStartTime(): Date = previousStep(Date(), ANPR_HONESTY_PICKER_STEP_MINS)

        fun anprMaxHonestyEndTime(): Date {
            val currentTime = Date()
            val steppedTime = previousStep(currentTime, ANPR_HONESTY_PICKER_STEP_MINS)
            // The end limit is the stepped time moved one hour later, in line with
            // ANPR_MAX_HONESTY_DEPARTURE_ADVANCE_PERIOD; this changes the Date object returned by
            // previousStep.
            steppedTime.time = steppedTime.time + 3600000 // 1 hour

            return steppedTime
        }

        fun defaultAnprHonestyStart(end: Date): Date {
            // The default start sits two hours before the end and is then passed through nextStep
            // with the 30-minute picker step.
            val start = Date(end.time - ANPR_DEFAULT_HONESTY_DURATION_MILLIS)
            return nextStep(start, ANPR_HONESTY_PICKER_STEP_MINS)
        }

        const val MIN_SITE_ID_DURATION_MINS = 30

        // set as 24 hours plus the minimum duration
        const val MAX_SITE_ID_PICKER_DURATION_MINS = 1470

        const val DEFAULT_SITE_ID_DURATION_STEP_MINS = 30

        /**
         * 3600000 ms is one hour.
         */
        const val TBC_VRN_MIN_BOOKING_NOTICE_PERIOD = 3600000

        const val DEFAULT_SHORT_TERM_DURATION = 7200000 // 2 hours

        const val DEFAULT_SHORT_TERM_DURATION_MINS = 120 // 2 hours

        const val MIN_SHORT_TERM_DURATION = 1800000 // 30 mins

        const val ANPR_HONESTY_PICKER_STEP_MINS = 30

        const val ANPR_DEFAULT_HONESTY_DURATION_MILLIS = 7200000 // default to 2 hours

        const val MIN_ANPR_DURATION = 1800000 // 30 mins

        const val ANPR_GRACE_PERIOD_MILLIS = 900000 // 15 mins

        const val ANPR_MAX_HONESTY_DEPARTURE_ADVANCE_PERIOD = 1 // hour

        const val DEFAULT_LONG_TERM_START_OFFSET = 172800000 // 2 days

        const val MAX_SHORT_TERM_BOOKING_PERIOD = 12 // months

        const val MAX_LONG_TERM_BOOKING_START_PERIOD = 3 // months

        const val DEFAULT_PICKER_MINUTES_STEP = 30

        const val MIN_AIRPORT_CANCELLATION_NOTICE = 72 // hours
    }

    val timePattern = "HH:mm"
    private fun getLongTermPreDiscountTotalDueToday(): Double {
        // If the booking starts today, rent plus deposit is due, rounded; otherwise the deposit
        // alone if positive, else one rental. E.g. rent 100 and deposit 50 give 150 today, 50 for
        // a later start, and 100 for a later start with no deposit.
        return if (startsToday) round(recurringRentalPrice + deposit) else if (deposit > 0) deposit else recurringRentalPrice
    }
    private lateinit var start: Date
    private var firstBillDate: Date? = null
    private var nextBillDate: Date? = null
    private var recurringRentalPrice: Double = 0.0
    private var deposit: Double = 0.0
    private var discount: Double = 0.0
    /**
     * Recomputed only in updatePricing; updateLongTermDiscount leaves it unchanged and passes the
     * discount along separately.
     */
    var preDiscountTotal = 0.0
        private set
    private lateinit var spaceCurrency: Currency
    /**
     * Set only in setParams, using a Calendar in the space currency's locale.
     */
    private var startsToday: Boolean = false
    private var billingFrequency: Int = 1

    /**
     * Throws UninitializedPropertyAccessException if setParams has not yet set start.
     */
    fun booking() =
        LongTermBookingDetails(
            start,
            firstBillDate,
            nextBillDate,
            recurringRentalPrice,
            deposit,
            billingFrequency,
            startsToday,
            preDiscountTotal,
            discount
        )


    fun setParams(start: Date, billingFrequencyMonths: Int = 1, spaceCurrency: Currency) {
        this.start = start
        this.billingFrequency = billingFrequencyMonths
        this.spaceCurrency = spaceCurrency

        Calendar.getInstance(spaceCurrency.locale).apply {
            startsToday = isToday(this, start.time)
        }
    }

    fun updatePricing(
        quote: LongTermQuote,
        intervalCount: Int
    ) = apply {
        // A null billing date in the quote keeps any earlier value instead of clearing it.
        quote.firstBillingDate?.let {
            this.firstBillDate = it
        }
        quote.nextBillingDate?.let {
            this.nextBillDate = it
        }
        // Overwrites the frequency given to setParams.
        this.billingFrequency = intervalCount
        this.recurringRentalPrice = quote.value
        this.deposit = quote.deposit
        // Must run after the rent and deposit assignments above, since it reads them.
        this.preDiscountTotal = getLongTermPreDiscountTotalDueToday()
    }.booking()

    fun updateLongTermDiscount(discount: Double) = apply {
        this.discount = discount
    }.booking()
}
