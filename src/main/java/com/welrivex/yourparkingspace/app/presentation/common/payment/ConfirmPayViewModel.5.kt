/*
 * Runs the confirm-and-pay step of a parking booking: it takes a saved card, a payment token or a
 * Google Pay result and either creates a booking through purchaseSpaces or updates an existing one
 * through editBooking, depending on isEditing. Each payment call first sets screenState to
 * ShowLoading, then ends in an Error state or a hand-off to onBookingSuccess, so the screen
 * follows one LiveData. setup must run before anything that reads rentalType. Parking sessions,
 * the price breakdowns and the referral state are held as LiveData and rewritten through copy(),
 * while voucher changes go out as UiEvent values on eventSubject.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.DateTimeUtils
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayPaymentUtils
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.models.OperatingHour
import com.welrivex.yourparkingspace.domain.models.RentSpaceHourly
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SquareSpace
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.domain.usecase.EditBooking
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import com.stripe.android.model.Token
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import timber.log.Timber
import java.time.LocalDate
import java.util.Date

/**
 * CheckResult is suppressed for the class. The Rx chains here are kept through addTo(disposables)
 * and the edit path runs in viewModelScope, so work is tied to this ViewModel's lifetime.
 */
@SuppressLint("CheckResult")
class ConfirmPayViewModel(
    private val getUserVouchers: GetUserVouchers,
    private val getMultiQuote: GetMultiQuote,
    private val purchaseSpaces: PurchaseSpaces,
    private val editBooking: EditBooking,
    private val rxSchedulers: RxSchedulers,
    private val analyticsManager: AnalyticsManager
) : RxViewModel() {
    /**
     * Stays 0 until setup supplies the real id, and both purchase calls send whatever value it
     * holds.
     */
    var spaceId = 0L
    /**
     * Reading this before setup throws UninitializedPropertyAccessException;
     * revertAppliedDiscounts depends on it.
     */
    lateinit var rentalType : RentalType
    /**
     * Filled only when a purchase returns reservation ids instead of finished bookings.
     */
    private var reservationIds : List<Long>? = null
    private var bookNow : Boolean = false
    /**
     * Biller and token from the most recent makeTokenPayment call are kept here.
     */
    private var biller: String? = null
    private var token: String? = null
    /**
     * Set by setup.
     */
    private var allowTbcForSpace = false

    // LiveData for parking sessions added by users (additional dates if non-single day booking)
    private val _parkingSessions = MutableLiveData<List<ParkingSession>?>()
    /**
     * Read-only view of the session list; all writes go through _parkingSessions.
     */
    val parkingSessions: LiveData<List<ParkingSession>?> = _parkingSessions

    /**
     * Recomputed whenever the session list changes. The new dates come from the first session
     * only, and the old dates, space and vehicle come from originalBooking.
     */
    private val editBookingState: LiveData<EditBookingState?> = _parkingSessions.map { sessions ->
        val state = EditBookingState(
            oldStart = originalBooking?.startDate?.toDate(),
            oldEnd = originalBooking?.endDate?.toDate(),
            newStart = sessions?.first()?.startDate?.toDate(),
            newEnd = sessions?.first()?.endDate?.toDate(),
            squareSpace = originalBooking?.squareSpace,
            selectedVehicle = originalBooking?.vehiclePivots?.first()?.vehicle
        )
        state
    }

    /**
     * Guest checkout details; it is replaced as a whole through copy() rather than changed field
     * by field.
     */
    private var expressState = ExpressState()

    // LiveData for hourly price breakdown (quote)
    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown?>()

    // LiveData for long term booking details
    private val _longTermBooking = MutableLiveData<LongTermBookingDetails?>()

    // LiveData for payment method
    private val _paymentMethod = MutableLiveData<PaymentMethod>()

    // LiveData for referral state
    private val _referralState = MutableLiveData<ReferralViewState?>()

    // LiveData for UI state
    private val _screenState = MutableLiveData<ScreenState>()
    /**
     * Single stream for loading and error states; payment results either set Error here or go to
     * onBookingSuccess.
     */
    val screenState: LiveData<ScreenState>
        get() = _screenState

    // Subject for UI events
    private val eventSubject = PublishSubject.create<UiEvent>()

    // Additional states
    private var isUserLoggedIn: Boolean = false
    /**
     * Picks the update path over the create path in makeCardPayment and onGooglePaySuccess, and
     * turns off referral codes for hourly bookings in setup.
     */
    private var isEditing: Boolean = false

    /**
     * Expects the current payment method to be PayByCard. If the value is unset or holds another
     * method, the cast throws before any request is made.
     */
    fun makeCardPayment(fragment: ConfirmPayFragment) {
        val paymentMethod = (_paymentMethod.value as PaymentMethod.PayByCard)
        val cardId = paymentMethod.card.id

        // Create path: an Rx Single runs on the io scheduler and its result is handled on the ui
        // scheduler.
        if(!isEditing) {
            purchaseSpaces.makeCardPayment(
                fragment,
                spaceId,
                cardId,
                reservationRequest()
            )
                .doOnSubscribe { _screenState.value = ScreenState.ShowLoading }
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .subscribeBy(
                    onError = {
                        Timber.d("$it making payment")
                        _screenState.value = ScreenState.Error(CreateBookingError)
                    },
                    onSuccess = { result ->
                        when (result) {
                            is Result.Success -> {
                                // The reservation is logged before the result is inspected, so it
                                // is recorded on both branches below.
                                logBookingReserved()
                                // A non-empty id list means the booking is not final yet, so the
                                // ids are stored and onBookingSuccess is not called.
                                if (result.value.reservationIds.isNotEmpty()) {
                                    reservationIds = result.value.reservationIds
                                } else {
                                    onBookingSuccess(result.value.bookings)
                                }
                            }
                            is Result.Error -> {
                                (result.type as? ErrorWithMessage)?.let {
                                    // Errors that carry their own message are shown as they are;
                                    // any other error type falls back to the generic
                                    // CreateBookingError.
                                    _screenState.value = ScreenState.Error(result.type)
                                } ?: run {
                                    _screenState.value = ScreenState.Error(CreateBookingError)
                                }
                            }
                        }
                    }
                )
                .addTo(disposables)
        } else{

            // Edit path. It returns quietly if there is no edit state or no vehicle, before
            // loading is shown, so the screen does not change.
            val vehicle = selectedVehicle()
            val state = editBookingState() ?: return
            if (vehicle == null) return

            // New dates are formatted with the API date format used by the update request.
            val newStart = DateTimeUtils.apiDateFormat.format(state.newStart)
            val newEnd = DateTimeUtils.apiDateFormat.format(state.newEnd)
            val vehicleId = vehicle.id
            val bookNow = bookNow

            // Carries the new period, vehicle, card and bookNow flag; the two unused slots are
            // passed as null.
            val payment = UpdateBookingRequestPayment(newStart, newEnd, null, null, vehicleId, cardId, bookNow)

            // The coroutine is cancelled when the ViewModel is cleared. The loading state is set
            // on the main thread before the suspending call.
            viewModelScope.launch {
                _screenState.value = ScreenState.ShowLoading
                // A successful update that returns a booking is wrapped in a one-item list so that
                // onBookingSuccess can handle it like a new purchase.
                when (val result = editBooking.makeCardPayment(
                    fragment,
                    originalBooking.id,
                    payment
                )) {
                    is Result.Success -> { result.value?.let { onBookingSuccess(listOf(it)) }}

                    is Result.Error -> { _screenState.value = ScreenState.Error(UpdateBookingError) }
                }
            }
        }
    }

    /**
     * Stores biller and token first so they stay available after the call, then follows the same
     * result handling as the card create path.
     */
    fun makeTokenPayment(fragment: ConfirmPayFragment, biller: String, token: String) {
        this.biller = biller
        this.token = token
        purchaseSpaces.makeTokenPayment(
            fragment,
            spaceId,
            biller,
            token,
            reservationRequest()
        )
            .doOnSubscribe { _screenState.value = ScreenState.ShowLoading }
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribeBy(
                onError = {
                    Timber.d("$it making payment")
                    _screenState.value = ScreenState.Error(CreateBookingError) },
                onSuccess = { result ->
                    when (result) {
                        is Result.Success -> {
                            logBookingReserved()
                            if (result.value.reservationIds.isNotEmpty()) {
                                reservationIds = result.value.reservationIds
                            } else {
                                onBookingSuccess(result.value.bookings)
                            }
                        }
                        is Result.Error -> {
                            (result.type as? ErrorWithMessage)?.let {
                                _screenState.value = ScreenState.Error(result.type)
                            } ?: run {
                                _screenState.value = ScreenState.Error(CreateBookingError)
                            }
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * A null PaymentData is ignored. Otherwise the wallet JSON is parsed for the payment token and
     * the contact details.
     */
    fun onGooglePaySuccess(fragment: ConfirmPayFragment, paymentData: PaymentData?) {
        paymentData?.let { data ->
            val paymentDataJson = JSONObject(data.toJson())

            // Extract token from paymentData
            val tokenJson = GooglePayPaymentUtils.getTokenFromPayment(paymentDataJson)
            // The wallet token JSON is parsed as a Stripe Token. If this gives no token, tokenID
            // is null and no payment is sent.
            val stripeToken = Token.fromJson(JSONObject(tokenJson))
            val tokenID = stripeToken?.id // tokenID for stripe payment

            // Extract user details
            val email = GooglePayPaymentUtils.getEmailFromPayment(paymentDataJson)
            // A missing phone number becomes an empty string; the email is passed on as returned.
            val phone = GooglePayPaymentUtils.getPhoneNumberFromPayment(paymentDataJson) ?: ""

            // Log details
            Timber.d("Email: $email, Phone: $phone")

            // If it's a guest user update email and phone in expressState
            if (!isUserLoggedIn) {
                // Only guests have their contact details copied into expressState; for logged-in
                // users it is left unchanged.
                expressState = expressState.copy(email = email, phone = phone)
            }

            // Send token for payment
            tokenID?.let {
                // The biller is always "stripe". Edits go to updateBookingWithToken and new
                // bookings go to makeTokenPayment.
                if(isEditing) updateBookingWithToken(fragment, "stripe", it)
                else makeTokenPayment(fragment, "stripe", it)
            }
        }
    }


    /**
     * Removing and logging happen only if the id exists. The re-quote still runs on every call
     * when no sessions overlap. For example, with sessions 1, 2 and 3, removing 2 leaves two
     * sessions and calls getMultiQuote, while removing down to one session calls
     * getUpdatedHourlyQuote.
     */
    fun removeParkingSession(sessionId: Int) {
        if (parkingSessions().any { it.sessionId == sessionId }) {
            _parkingSessions.value = parkingSessions().filterNot { it.sessionId == sessionId }
            analyticsManager.logRemoveAdditionalDateEvent()
        }
        if (!checkSessionOverlaps())
            if(parkingSessions().size > 1) getMultiQuote()
            else getUpdatedHourlyQuote()
    }

    /**
     * Undoes a referral discount locally without a new quote. Hourly restores the service fee from
     * preDiscountServiceFee and zeroes the discount, monthly only zeroes the discount, and other
     * rental types or a null breakdown are left as they are.
     */
    fun revertAppliedDiscounts() {
        when (rentalType) {
            RentalType.HOURLY -> {
                _hourlyPriceBreakdown.value?.let {
                    _hourlyPriceBreakdown.value = it.copy(
                        serviceFeeAmount = it.preDiscountServiceFee,
                        referralDiscountAmount = 0.0
                    )
                }
            }
            RentalType.MONTHLY -> {
                _longTermBooking.value?.let {
                    _longTermBooking.value = it.copy(
                        referralDiscountAmount = 0.0
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Maps the chosen option onto the matching PaymentMethod. A CARD option with a null card
     * throws at the !! operator.
     */
    fun setPaymentMethod(option: PaymentOption) {
        _paymentMethod.value = when (option.type){
            PaymentType.CARD -> { PaymentMethod.PayByCard(option.card!!)}
            PaymentType.GOOGLE_PAY -> { PaymentMethod.GooglePay }
            PaymentType.PAYPAL -> { PaymentMethod.PayPal }
            PaymentType.NO_PAYMENT -> { PaymentMethod.NoPayment }
        }
    }

    /**
     * If no referral state exists yet, nothing is stored, but the change event is still emitted.
     */
    fun setSelectedReferralCode(voucher: Voucher) {
        _referralState.value = _referralState.value?.copy(selectedReferralCode = voucher)
        eventSubject.onNext(UiEvent.ReferralCodeChanged(voucher))
    }

    /**
     * Must be called before payment or discount methods. Because it reads isEditing, that flag has
     * to be set first for the hourly rule to apply. For example, HOURLY and not editing shows
     * codes, MONTHLY with intervalCount 3 hides them, and vouchers are fetched only when codes are
     * shown.
     */
    fun setup(spaceId: Long, rentalType: RentalType, intervalCount: Int, allowTbcForSpace: Boolean) {
        this.spaceId = spaceId
        this.rentalType = rentalType
        this.allowTbcForSpace = allowTbcForSpace
        // Referral codes are offered for new hourly bookings and single-interval monthly bookings
        val showReferralCode = (rentalType == RentalType.HOURLY && !isEditing) ||
            (rentalType == RentalType.MONTHLY && intervalCount == 1)
        _referralState.value = ReferralViewState(showReferralCode)
        if (showReferralCode) {
            getUserVouchers()
        }
    }

    /**
     * Details collected for a guest checkout; the Google Pay flow fills email and phone.
     */
    data class ExpressState(
        val email: String = "",
        val phone: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val isHourlyRulesAccepted: Boolean = false
    )

    /**
     * Sent through eventSubject, a PublishSubject, which does not replay, so a subscriber only
     * gets events emitted after it subscribes.
     */
    sealed class UiEvent {
        data class ServerError(val message: String): UiEvent()
        data class UpdateRequired(val url: String): UiEvent()
        object SpaceUnavailable: UiEvent()
        object LengthOfStayExceeded: UiEvent()
        data class OnError(val throwable: Throwable): UiEvent()
        data class ShowError(val resultError: ErrorType): UiEvent()
        data class ReferralCodeChanged(val voucher: Voucher?): UiEvent()
        object EmailAlreadyTaken: UiEvent()
        object InvalidEmailEvent: UiEvent()
        object InvalidPhoneEvent: UiEvent()
        object InvalidFirstNameEvent: UiEvent()
        object InvalidLastNameEvent: UiEvent()
        object InvalidPasswordEvent: UiEvent()
        object InvalidPasswordConfirmEvent: UiEvent()
        object PasswordMismatch: UiEvent()
        object HourlyRulesNotAccepted : UiEvent()
        object BookingNotUpdated: UiEvent()
    }

    /**
     * HideLoading and ShowLoading are singletons; Error carries the ErrorType to display.
     */
    sealed class ScreenState {
        object HideLoading : ScreenState()
        object ShowLoading : ScreenState()
        class Error(val type: ErrorType) : ScreenState()
    }

    /**
     * showReferralCode is fixed at setup, and later updates copy the rest of the fields around it.
     */
    data class ReferralViewState(
        val showReferralCode: Boolean = false,
        val referralCodes: List<Voucher>?  = null,
        val selectedReferralCode: Voucher? = null,
        val referralName: String? = null,
        val referralDiscount: String? = null,
        val viewSize: Float? = 1f
    )

    /**
     * preDiscountServiceFee is kept so that revertAppliedDiscounts can put serviceFeeAmount back.
     */
    @Parcelize
    data class HourlyPriceBreakdown(
        val preDiscountServiceFee: Double? = null,
        val serviceFeeAmount: Double? = null,
        val totalPayableAmount: Double? = null,
        val referralDiscountAmount: Double = 0.0,
        val referral: ReferralDetails? = null
    ): Parcelable

    /**
     * Monthly booking figures. Only referralDiscountAmount is reset when discounts are reverted.
     */
    @Parcelize
    data class LongTermBookingDetails(
        val referralDiscountText: String? = null,
        val promoDiscountText: String? = null,
        val referral: ReferralDetails? = null,
        val serviceFee: Double = 0.0,
        val bookingFee: Double = 0.0,
        val intervalCount: Int = 0,
        val promoApplied: Boolean = false,
        val promoDiscountAmount: Double = 0.0,
        val referralDiscountAmount: Double = 0.0
    ): Parcelable

    /**
     * Parcelable so that it can travel inside both breakdown classes.
     */
    @Parcelize
    data class ReferralDetails (
        val owner : String? = null,
        val role : String? = null
    ): Parcelable

    /**
     * Built from originalBooking and the first parking session when the session list changes.
     */
    data class EditBookingState(
        val squareSpace: SquareSpace? = null,
        val selectedVehicle: Vehicle? = null,
        val oldStart: Date? = null,
        val oldEnd: Date? = null,
        val newStart: Date? = null,
        val newEnd: Date? = null
    )

    /**
     * The default rental is computed when each session is built, using that day's date at 08:00.
     */
    data class ParkingSession(
        val sessionId: Int,
        val operatingHours: List<OperatingHour>,
        val startDate: String,
        val startTime: String,
        val endDate: String,
        val endTime: String,
        val isAM: Boolean = true,
        val endAM: Boolean = false,
        val rental: RentSpaceHourly.Rental = RentSpaceHourly.Rental(LocalDate.now(), LocalDate.now().atTime(8, 0), 8, false, null, false)
    )

    /**
     * Generic failure for creating a booking, used when the error carries no message of its own.
     */
    object CreateBookingError : ErrorType()

    /**
     * Only failure reported by the edit path, whatever the underlying error.
     */
    object UpdateBookingError : ErrorType()
}
