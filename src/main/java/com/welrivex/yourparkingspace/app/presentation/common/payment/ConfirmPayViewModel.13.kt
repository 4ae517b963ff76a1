/*
 * Declares the state and event types for confirming a payment, inside an RxViewModel that holds a
 * rental type and a LiveData of the payment method. The nested data classes carry referral, ANPR
 * session and express checkout values, each with defaults. The sealed UiEvent and ScreenState
 * classes limit events and screen states to the subclasses declared here.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.lifecycle.LiveData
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

class ConfirmPayViewModel : RxViewModel() {
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    private lateinit var rentalType: RentalType
    private lateinit var paymentMethod: LiveData<PaymentMethod>
    /**
     * Every field has a default, so ReferralViewState() means referral codes are off, the state is
     * INITIAL, and there is no voucher, code or error; copy() can change single fields.
     */
    data class ReferralViewState(
        val allowReferralCodes: Boolean = false,
        val state: PriceBreakdownView.ReferralState = PriceBreakdownView.ReferralState.INITIAL,
        val selectedVoucher: Voucher? = null,
        val newCode: String? = null,
        val expressVoucher: AppliedVoucher? = null,
        val errorMessage: String? = null,
    )
    /**
     * Each Date() default is evaluated when an instance is built, so a default AnprSessionState
     * starts and ends at about the moment it is created.
     */
    data class AnprSessionState(
        val start: Date = Date(),
        val end: Date = Date(),
        val isHonestyMode: Boolean = false,
    )
    data class ExpressState(
        val email: String = "",
        val mobile: String = "",
        val vrn: String = "",
        val card: Card? = null,
        val marketingConsentGiven: Boolean = false
    )
    sealed class UiEvent {
        class GotNewVehicleDetails(
            val details: VehicleData,
            val vrn: String,
            val isFirstVehicle: Boolean,
        ) : UiEvent()
        class ReferralCodeChanged(val voucher: Voucher) : UiEvent()
    }
    /**
     * priceBreakdown and ltBookingDetails default to null, so either can be left out.
     */
    class BookingSuccess(
        val rentalType: RentalType,
        val bookings: List<Booking>,
        val paymentMethod: PaymentMethod,
        val priceBreakdown: HourlyPriceBreakdown? = null,
        val ltBookingDetails: LongTermBookingDetails? = null
    )
    /**
     * ShowLoading and HideLoading are singletons that carry no data, while Error wraps an
     * ErrorType.
     */
    sealed class ScreenState {
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
        class Error(val type: ErrorType) : ScreenState()
    }
    /**
     * As objects, these two errors are single shared ErrorType instances that a ScreenState.Error
     * can hold and a when can match.
     */
    object CreateBookingError : ErrorType()
    object UpdateBookingError : ErrorType()
}
