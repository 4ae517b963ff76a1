/*
 * Models one parking booking as a Parcelable value, with its server fields kept mostly as raw
 * strings and nullable enums, plus derived properties computed on each read. Rental type comes
 * from `term`. Permission checks combine `allowedActions`, `status`, `mppBooking`, airport flags
 * and the current time from `Date()`, so the same instance can answer differently later. Picker
 * ranges, analytics items and rental details are built from these same fields. The two
 * billing-frequency texts use `stringResource`, so they can only be read inside a composition.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState.ALLOW_ALL
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState.DENY_ALL
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState.ONLY_ALLOW_DECREASE
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState.ONLY_ALLOW_INCREASE
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.DateRange
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.PickerTimeRange
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.UpdateVrnRestriction
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus.ACTIVE
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize
import unnamed.R.string
import com.welrivex.yourparkingspace.mockData.MockPurchasedProductVariants

/**
 * Only `start` has no default, so a booking can be built from a start date alone and every other
 * field falls back to null, false, zero or empty.
 */
@Parcelize
data class Booking(
    val id: Long = 0,
    val mppId: String? = null,
    val mppBooking: Boolean = false,
    val status: BookingStatus? = null,
    val value: String? = null,
    val price: String? = null,
    val serviceFee: String? = null,
    val pricePaidWithServiceFee: String? = null,
    val currency: Currency = Currency(),
    val start: Date,
    val end: Date? = null,
    val createdAt: String? = null,
    val duration: Duration? = null,
    val hasReview: Boolean = false,
    val reviewRequired: Boolean = false,
    val postBookingInfo: String? = null,
    val access: Access? = null,
    val showLandlord: Boolean = false,
    val barcode: String? = null,
    val cancelledAt: String? = null,
    val term: String? = null,
    val billingIntervalCount: Int? = null,
    val nextBillingDate: String? = null,
    val isPayByMobile: Boolean = false,
    val qrCode: String? = null,
    val advert: Advert? = null,
    val vehicle: Vehicle? = null,
    val space: Space? = null,
    val allowedActions: Actions? = null,
    val mppQuoteId: String? = null,
    val purchasedProductVariants: List<PurchasedProductVariant> = emptyList(),
    val seasonPlan: LtPlanType? = null
) : Parcelable {

    fun getNumberOfPurchasedExtras() = purchasedProductVariants.size
    val cancelled: Boolean
        get() = status == BookingStatus.CANCELLED

    /**
     * String templating renders a null `mppId` as the text null, so id 12345 with no mppId gives
     * "12345null".
     */
    val uuid: String
        get() = "$id$mppId"

    val rentalType: RentalType
        get() {
            // Any term other than the one-off constant, including a null term, is treated as
            // monthly.
            return if (term == BOOKING_TERM_ONE_OFF)  RentalType.HOURLY else RentalType.MONTHLY
        }

    val billingFrequencyText: String
        /**
         * Returns "" when the interval count is null, the booking is hourly, or the count is zero
         * or negative; a count of 1 picks the season-plan wording when `seasonPlan` is set, and 3
         * formats the plural resource with 3.
         */
        @Composable
        get() {
            var frequencyText = ""
            billingIntervalCount?.let {
                if (rentalType != RentalType.HOURLY) {
                    frequencyText = when (billingIntervalCount) {
                        1 -> stringResource(if (seasonPlan == null) (string.payment_frequency_month_singular) else (string.payment_frequency_season_plan_singular))
                        else -> if (billingIntervalCount > 1) {
                            stringResource(string.payment_frequency_month, billingIntervalCount)
                        } else {
                            ""
                        }
                    }
                }
            }
            return frequencyText
        }

    val billingFrequencyTextSuffix: String
        /**
         * Follows the same cases as `billingFrequencyText`, but a count of 1 always uses one
         * suffix resource whatever the season plan is.
         */
        @Composable
        get() {
            var frequencyText = ""
            billingIntervalCount?.let {
                if (rentalType != RentalType.HOURLY) {
                    frequencyText = when (billingIntervalCount) {
                        1 -> stringResource(string.payment_frequency_month_suffix_singular)
                        else -> if (billingIntervalCount > 1) {
                            stringResource(string.payment_frequency_month_suffix, billingIntervalCount)
                        } else {
                            ""
                        }
                    }
                }
            }
            return frequencyText
        }

    val locale: Locale
        get() = currency.toJavaLocale()

    fun getNextPaymentDate(): String? {
        // Remove the first letter and the character after it (e.g. "st") from the date string
        var plainDate = nextBillingDate
        plainDate?.let {
            val indexToRemove = it.indexOfFirst { charToCheck ->
                charToCheck.isLetter()
            }

            // Only the first letter found and the character after it are dropped, so "12th June"
            // becomes "12 June", while "12/12/2050" has no letter and is returned unchanged.
            if (indexToRemove != -1) {
                plainDate = it.removeRange(indexToRemove..indexToRemove + 1)
            }
            return plainDate
        }
        return null
    }

    companion object {
        const val BOOKING_TERM_ONE_OFF = "one-off"

        /**
         * Sample bookings; each variant below is a copy of `Example`, so any change to `Example`
         * carries into all of them.
         */
        val Example = Booking(
            id = 12345,
            price = "6.0",
            pricePaidWithServiceFee = "6.50",
            start = Date(23, 11, 12, 2, 0),
            end = Date(23, 11, 12, 6, 0),
            vehicle = Vehicle(
                id = 0,
                vrn = "AK45 234",
                default = true,
            ),
            space = Space(
                id = 121314,
                title = "King's Avenue, SW4",
                address = Address(
                    city = "London",
                    postcode = "SW4 XXX",
                    address = "Flat 1, King's Avenue, SW4"
                )
            ),
            purchasedProductVariants = MockPurchasedProductVariants(2)
        )

        val ExampleNoProductsAndNoVrn = Example.copy(vehicle = null, purchasedProductVariants = listOf())
        val ExampleBilledMonthly = Example.copy(billingIntervalCount = 1, nextBillingDate = "12/12/2050")
        val ExampleBilledMonthlySeasonPlan = Example.copy(billingIntervalCount = 1, nextBillingDate = "12/12/2050", seasonPlan = LtPlanType.ANY_3_DAYS)
        val ExampleBilledQuarterly = Example.copy(billingIntervalCount = 3, nextBillingDate = "12/12/2040")
        val ExampleMpp = Example.copy(mppBooking = true)
        val ExampleCancelled = Example.copy(status = BookingStatus.CANCELLED)

        val ExampleBilledMonthlyCancelled = ExampleBilledMonthly.copy(status = BookingStatus.CANCELLED)
    }

    val isAirportSpace: Boolean
        get() = space?.airportSpace ?: false

    val vehicleEditingAllowed: Boolean
        get() {
            // Only an ALLOW_ALL vehicle-change state can enable editing. Airport bookings then
            // stay editable until 48 hours before start; others must be non-MPP and active, and
            // also either monthly or have an end still in the future.
            return if (allowedActions?.changeVrn == ApiState.ALLOW_ALL) {
                if (space?.airportSpace == true) {
                    startsWithin48Hours.not()
                } else {
                    !mppBooking && isLive
                            && (rentalType == RentalType.MONTHLY || end?.after(Date()) == true)
                }
            } else {
                false
            }
        }

    val isExtendingAllowed: Boolean
        get() {
            // Unexpired MPP bookings can be extended whatever `allowedActions` says. Other
            // bookings need `allowedActions` present, a one-off term, no expiry, a non-airport
            // space and an end date that may be increased.
            return if (mppBooking && !hasExpired)
                true
            else {
                allowedActions?.run {
                    term == BOOKING_TERM_ONE_OFF &&
                            !hasExpired &&
                            !isAirportSpace &&
                            (updateEndDate == ONLY_ALLOW_INCREASE || updateEndDate == ALLOW_ALL)
                } ?: false
            }
        }

    /**
     * With `vehicleEditingAllowed` true, ACTIVE restricts changes to an active booking that has
     * not yet started, ACTIVE_AND_UPCOMING blocks them entirely, and a null or any other
     * restriction allows them.
     */
    fun allowVrnUpdateNow(spaceVrnRestriction: UpdateVrnRestriction?): Boolean {
        if (vehicleEditingAllowed) {
            return when (spaceVrnRestriction) {
                UpdateVrnRestriction.ACTIVE -> !hasStarted && isLive
                UpdateVrnRestriction.ACTIVE_AND_UPCOMING -> false
                else -> true
            }
        }
        return false
    }

    val hasStarted: Boolean
        get() = !start.after(Date())

    val isLive: Boolean
        get() = status == BookingStatus.ACTIVE

    val isEditingAllowed: Boolean
        get() {
            // Needs a one-off term, excludes airport bookings starting within 48 hours, and
            // requires at least one of the start or end updates to be something other than
            // DENY_ALL; a null `allowedActions` gives false.
            return allowedActions?.run {
                term == BOOKING_TERM_ONE_OFF && !(isAirportSpace && startsWithin48Hours) &&
                        !(updateStartDate == DENY_ALL && updateEndDate == DENY_ALL)
            } ?: false
        }

    val isEditingStartAllowed: Boolean
        get() {
            return when (isEditingAllowed) {
                // Comparing with true turns a null `allowedActions` into false.
                true -> allowedActions?.run { updateStartDate != DENY_ALL } == true
                false -> false
            }
        }

    val isEditingEndAllowed: Boolean
        get() {
            return when (isEditingAllowed) {
                true -> allowedActions?.run { updateEndDate != DENY_ALL } == true
                false -> false
            }
        }

    val startsWithin48Hours: Boolean
        get() = start.time - (2 * 24 * 60 * 60 * 1000) <= Date().time

    val hasExpired: Boolean
        get() = end?.before(Date()) ?: false

    val isHourly: Boolean
        get() = rentalType == RentalType.HOURLY


    fun getEditHourlyStartRange(spaceDateRange: DateRange): PickerTimeRange {
        // The lower bound moves below the booked start only when an earlier start is permitted
        // (ALLOW_ALL or ONLY_ALLOW_DECREASE); otherwise it stays pinned to `start`.
        val minDate = when (allowedActions?.updateStartDate) {
            null, DENY_ALL, ONLY_ALLOW_INCREASE -> start.time
            else -> spaceDateRange.min.time
        }
        // The upper bound is the space's latest time minus the minimum short-term duration, so a
        // booking of minimum length still fits; with ONLY_ALLOW_DECREASE the range is [space min,
        // start].
        val maxDate = when (allowedActions?.updateStartDate) {
            null, DENY_ALL, ONLY_ALLOW_DECREASE -> start.time
            else -> spaceDateRange.max.time - BookingHelper.MIN_SHORT_TERM_DURATION
        }
        return PickerTimeRange(minDate, maxDate)
    }

    /**
     * The `end!!` branches assume the booking has an end date whenever `allowedActions` or its
     * end-date state is null, DENY_ALL, or restricts one direction.
     */
    fun getEditHourlyEndRange(spaceDateRange: DateRange, editStart: Date): PickerTimeRange {
        val minDate = when (allowedActions?.updateEndDate) {
            null, DENY_ALL, ONLY_ALLOW_INCREASE -> end!!.time
            else -> editStart.time + BookingHelper.MIN_SHORT_TERM_DURATION
        }
        val maxDate = when (allowedActions?.updateEndDate) {
            null, DENY_ALL, ONLY_ALLOW_DECREASE -> end!!.time
            else -> spaceDateRange.max.time
        }
        return PickerTimeRange(minDate, maxDate)
    }

    val showBookSpaceAgain: Boolean
        get() = status?.let { it != ACTIVE || !hasStarted } == true

    /**
     * Requires an ALLOW_ALL cancel state, a non-MPP booking and ACTIVE status together.
     */
    fun isCancellingAllowed(): Boolean =
        allowedActions?.cancelBooking == ApiState.ALLOW_ALL && !mppBooking && status == ACTIVE

    /**
     * A price that does not parse as a number is sent as null, a missing interval count is sent as
     * 1, and `mppBooking` is reported as the on-street flag.
     */
    fun toBookingAnalyticItem(isShortTerm: Boolean, spaceDetails: SpaceDetails) =
        BookingAnalyticItem(
            name = spaceDetails.title,
            id = spaceDetails.id.toString(),
            price = price?.toDoubleOrNull(),
            currency = currency.value,
            _isShortTerm = isShortTerm,
            _isOnStreet = mppBooking,
            _intervalCount = billingIntervalCount ?: 1,
            _monthlyPlanTypeTerm = seasonPlan?.analyticsTerm
        )

    /**
     * Both amounts must parse as doubles or the result is null; `Example` has "6.50" paid with fee
     * but no service fee, so it yields null.
     */
    fun getRentalDetails(): RentalDetails? {
        val pricePaidWithServiceFeeValue = pricePaidWithServiceFee?.toDoubleOrNull()
        val serviceFeeValue = serviceFee?.toDoubleOrNull()
        return if (pricePaidWithServiceFeeValue != null && serviceFeeValue != null)
        // The reported price is the fee-inclusive amount, with the fee also passed separately.
        RentalDetails(
            type = rentalType,
            startTime = start,
            endTime = end,
            price = pricePaidWithServiceFeeValue,
            serviceFee = serviceFeeValue,
            intervalCount = billingIntervalCount ?: 1
        )
        else null
    }

}
