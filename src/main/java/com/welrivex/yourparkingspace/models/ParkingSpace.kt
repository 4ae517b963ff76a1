/*
 * Models a bookable parking space as a data class of nullable fields and derives display and
 * booking rules from them. getPaymentTimingType folds phone prebookings and post-pay permission
 * into a code from 1 to 4, which getStartTimeRestrictions turns into earliest and latest start
 * Calendars passed to a callback, built by startInPast and startInFuture. isAvailableToBookNow
 * combines enabled, waitingList and availableFrom.
 */
package com.welrivex.yourparkingspace.models

import androidx.annotation.StringRes
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.extensions.round
import com.welrivex.yourparkingspace.models.data.Data
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class ParkingSpace(
    val address: Address? = null,
    val landlord: Landlord? = null,
    val id: Long = 0,
    val accessTimes: AccessTimes? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val priceFrom: String? = null,
    val priceMatrix: PriceMatrix? = null,
    var quote: Quote? = null,
    val spaceType: String? = null,
    val airportSpace: Boolean? = null,
    val rentalTypes: RentalTypes? = null,
    val reviews: Reviews? = null,
    val location: Location? = null,
    val distance: TextValue? = null,
    val enabled: Boolean = false,
    val waitingList: Boolean = false,
    val features: Data<Array<Feature>>? = null,
    val description: String? = null,
    val sizes: Data<ArrayList<Size>>? = null,
    val images: Data<ArrayList<Image>>? = null,
    val availableFrom: Date? = null,
    var siteId: Long = 0,
    val video: Video? = null,
    val isArchived: Boolean = false,
    val streetview: Streetview? = null,
    val allowPhonePrebookings: Boolean = false,
    val ltPricingType: String? = null,
    val ltSeasonPricing: Data<ArrayList<SeasonPricing>>? = null,
    val isForceVrn: Boolean = false,
    var postPayAnpr: Boolean? = null,
    val multiBookings: MultiBookings? = null,
    val isPermitRequired: Boolean = false,
    val postPay: PostPay? = null,
    val serviceFeeEnabled: Boolean = false
) {

    companion object {
        const val SPACE_TYPE_PARKING = "parking"
        const val SPACE_TYPE_CARPARK = "carpark"
        const val SPACE_TYPE_LOCKUP = "lockup_or_garage"
        const val SPACE_TYPE_STREET = "street"

        const val PRICING_TYPE_STANDARD = "standard"
        const val PRICING_TYPE_SEASON = "season"
    }

    /**
     * Computed once at construction; zero when sizes or its list is null.
     */
    val sizeNum = sizes?.data?.size ?: 0

    @StringRes
    fun resForType() = when (spaceType) {
        SPACE_TYPE_LOCKUP -> R.string.booking_space_type_lockup
        else -> R.string.booking_space_type_private
    }

    @Suppress("unused")
    fun getFeaturesText(): String {
        return features?.data?.let {
            if (it.isEmpty()) {
                ""
            } else {
                // The empty check above keeps reduce from throwing on an empty array; names A and
                // B give "A, B".
                it.map { it.name }.reduce { acc, item -> "$acc, $item" }
            }
        } ?: ""
    }

    /**
     * When postPay is null both allow comparisons are false, so the result is 1 whatever
     * allowPhonePrebookings is.
     */
    fun getPaymentTimingType() = when {
        allowPhonePrebookings && postPay?.allow == true -> 4 // Before or after start
        !allowPhonePrebookings && postPay?.allow == true -> 3 // only after start
        allowPhonePrebookings && postPay?.allow == false -> 2 // Before Only
        else -> 1
    }

    fun getStartTimeRestrictions(callback: (Calendar, Calendar) -> Unit) {
        when (getPaymentTimingType()) {
            // Type 1 never invokes the callback, so the caller receives no bounds.
            1 -> {}
            2 -> {
                callback.invoke(Calendar.getInstance(), startInFuture())
            }
            3 -> {
                callback.invoke(startInPast(), Calendar.getInstance())
            }
            4 -> {
                callback.invoke(startInPast(), startInFuture())
            }
        }
    }

    private fun startInPast(): Calendar {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
        // A missing earliest date falls back to now; text not matching the pattern makes parse
        // throw.
        val earliest = postPay?.earliestBookableDate?.let {
            format.parse(it)
        } ?: Date()

        return Calendar.getInstance().apply {
            time = earliest
            accessTimes?.let {
                // Only the hour is replaced, so minutes and seconds from the earliest date remain.
                if (!it.isAllHoursAccess) {
                    set(Calendar.HOUR_OF_DAY, it.startHour)
                }
            }
        }
    }

    private fun startInFuture(): Calendar {
        return Calendar.getInstance().apply {
            round()
            // The upper bound ends up nine months minus three hours after the rounded current
            // time.
            add(Calendar.MONTH, 9) // Nine months in future
            add(Calendar.MINUTE, -180) // Minimum booking restriction
        }
    }

    fun isAvailableToBookNow(): Boolean {
        // A null availableFrom counts as available, as does a date at or before now; only a later
        // date blocks booking.
        val isAvailable = availableFrom?.let { !Calendar.getInstance().apply { time = it }.after(Calendar.getInstance()) } ?: true

        return enabled && !waitingList && isAvailable
    }
}
