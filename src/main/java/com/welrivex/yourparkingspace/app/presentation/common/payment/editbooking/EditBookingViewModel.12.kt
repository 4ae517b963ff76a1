/*
 * Holds the state types for editing a booking: value classes for the referral, ANPR session and
 * express checkout views, a result for finished bookings, closed sets of screen states and UI
 * events, and two booking error kinds.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.lifecycle.LiveData
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.models.AppliedVoucher
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import java.util.Date

class EditBookingViewModel : RxViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentMethod: LiveData<PaymentMethod>

    /**
     * Same lateinit rule as paymentMethod, but visible across the module.
     */
    internal lateinit var rentalType: RentalType

    /**
     * Every field has a default, so ReferralViewState() means referral codes are not allowed, the
     * state is INITIAL and no voucher or error is set.
     */
    data class ReferralViewState(
        val allowReferralCodes: Boolean = false,
        val state: PriceBreakdownView.ReferralState = PriceBreakdownView.ReferralState.INITIAL,
        val selectedVoucher: Voucher? = null,
        val newCode: String? = null,
        val expressVoucher: AppliedVoucher? = null,
        val errorMessage: String? = null
    )

    /**
     * Each default Date() is taken when the instance is built, so an instance built with no
     * arguments has start equal to end, within clock precision.
     */
    data class AnprSessionState(val start: Date = Date(), val end: Date = Date(), val isHonestyMode: Boolean = false)

    data class ExpressState(
        val email: String = "",
        val mobile: String = "",
        val vrn: String = "",
        val card: Card? = null,
        val marketingConsentGiven: Boolean = false
    )

    /**
     * A plain class, not a data class, so instances compare by reference.
     */
    class BookingSuccess(
        val rentalType: RentalType,
        val bookings: List<Booking>,
        val paymentMethod: PaymentMethod,
        val priceBreakdown: HourlyPriceBreakdown? = null,
        val ltBookingDetails: LongTermBookingDetails? = null
    )

    /**
     * Being sealed, a when over ScreenState can be exhaustive with its three cases.
     */
    sealed class ScreenState {
        object ShowLoading : ScreenState()

        object HideLoading : ScreenState()

        class Error(val type: ErrorType) : ScreenState()
    }

    sealed class UiEvent {
        class ReferralCodeChanged(val voucher: Voucher) : UiEvent()
        class GotNewVehicleDetails(
            val details: VehicleData,
            val vrn: String,
            val isFirstVehicle: Boolean
        ) : UiEvent()
    }

    /**
     * Singleton error kinds, so a check against them matches by identity.
     */
    object CreateBookingError : ErrorType()

    object UpdateBookingError : ErrorType()
}
