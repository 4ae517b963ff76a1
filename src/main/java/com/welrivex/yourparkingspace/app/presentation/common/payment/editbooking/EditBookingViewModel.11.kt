/*
 * Holds the state types for editing a booking, nested in a ViewModel that adds no behaviour of its
 * own. HourlyPriceBreakdown carries price parts and derives its totals. SiteIdViewState holds the
 * tab and time choices. EditBookingState pairs the booking's original and new times with paid and
 * updated prices and an optional error.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.os.Parcelable
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import kotlinx.parcelize.Parcelize
import java.util.Date
import kotlin.time.Duration.Companion.hours

class EditBookingViewModel : RxViewModel() {

    @Parcelize
    data class HourlyPriceBreakdown(
        val bookingPrice: Double?,
        val serviceFee: Double?,
        val currency: Currency,
        val discount: Double,
        val preDiscountServiceFee: Double?
    ) : Parcelable {
        /**
         * Null when either the price or the fee is missing; otherwise 10.0 + 1.5 gives 11.5 before
         * round().
         */
        val preDiscountTotal: Double?
            get() = if (bookingPrice != null && serviceFee != null) (serviceFee + bookingPrice).round()
            else null

        /**
         * Same null rule, minus the discount: 10.0 + 1.5 − 2.0 gives 9.5 before round().
         */
        val total: Double?
            get() = if (bookingPrice != null && serviceFee != null) (serviceFee + bookingPrice - discount).round()
            else null
    }

    data class SiteIdViewState(
        val type: SpaceDetails.SpaceType = SpaceDetails.SpaceType.SITE_ID_NOW_ONLY,
        val isNowTabSelected: Boolean = true,
        val duration: Int = 2.hours.inWholeMinutes.toInt(),
        val nowStart: Date = Date(),
        val nowEnd: Date = Date(),
        val earlierLaterStart: Date = Date(),
        val earlierLaterEnd: Date = Date()
    )

    data class EditBookingState(
        val editStart: Date,
        val editEnd: Date,
        val newStart: Date,
        val newEnd: Date,
        val pricePaid: Double,
        val updatedTotal: Double,
        val serviceFee: Double,
        val originalServiceFee: Double,
        val error: ErrorType? = null
    )

}
