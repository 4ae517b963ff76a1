/*
 * Runs the checkout for a parking booking: it either buys new spaces or edits an existing booking,
 * paying by saved card, by token, or through Google Pay. Screen data sits in private
 * MutableLiveData holders, and one-off events go out through a PublishSubject. New purchases are
 * RxJava chains that run on the io scheduler and deliver on the ui scheduler, while card edits run
 * in viewModelScope. Every payment first posts ShowLoading, then stores reservation ids, passes
 * bookings to onBookingSuccess, or posts a ScreenState.Error. The isEditing flag picks the
 * purchase or update path, and the update path reads the booking that initialiseEditState records
 * through setOriginalBooking.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.DateTimeUtils
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayPaymentUtils
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import com.stripe.android.model.Token
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.util.Date

/**
 * Each Rx subscription made here is added to the inherited disposables container with addTo.
 */
class EditBookingViewModel : RxViewModel() {

    internal lateinit var getMultiQuote: GetMultiQuote

    internal lateinit var rxSchedulers: RxSchedulers

    private lateinit var purchaseSpaces: PurchaseSpaces
    private lateinit var updateBooking: UpdateBooking
    private lateinit var analyticsManager: AnalyticsManager

    /**
     * Each private MutableLiveData is paired with a read-only LiveData that exposes the same data
     * without letting callers change it.
     */
    private lateinit var _parkingSessions: MutableLiveData<List<ParkingSession>>
    private lateinit var parkingSessions: LiveData<List<ParkingSession>>

    private lateinit var _editBookingState: MutableLiveData<EditBookingState>
    private lateinit var editBookingState: LiveData<EditBookingState>

    private lateinit var _longTermBooking: MutableLiveData<LongTermBookingDetails>
    private lateinit var longTermBookingDetails: LiveData<LongTermBookingDetails>

    private lateinit var _hourlyPriceBreakdown: MutableLiveData<HourlyPriceBreakdown>
    private lateinit var _paymentMethod: MutableLiveData<PaymentMethod>
    private lateinit var _referralState: MutableLiveData<ReferralViewState>
    private lateinit var _screenState: MutableLiveData<ScreenState>

    private lateinit var eventSubject: PublishSubject<UiEvent>

    /**
     * Stays null until a purchase result carries a non-empty list of reservation ids.
     */
    private var reservationIds: List<Long>? = null

    /**
     * Passed unchanged into the update request when an edit is paid by card.
     */
    private var bookNow: Boolean = false
    /**
     * Must be true for isTbcVrnAllowedForBooking to return true at all.
     */
    private var allowTbcForSpace = false

    /**
     * Chooses between purchaseSpaces and updateBooking in makeCardPayment and onGooglePaySuccess.
     */
    private var isEditing: Boolean = false
    /**
     * When false, the email and phone from Google Pay are copied into expressState.
     */
    private var isUserLoggedIn: Boolean = false

    internal var spaceId: Long = 0L
    internal lateinit var rentalType: RentalType

    /**
     * Hold the most recent biller and token given to makeTokenPayment.
     */
    private var biller: String? = null
    private var token: String? = null

    private lateinit var expressState: ExpressState

    sealed class ScreenState {
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
        class Error(val type: ErrorType) : ScreenState()
    }

    /**
     * UpdateBookingError reports a failed edit and CreateBookingError a failed purchase, unless
     * the backend error carries its own message.
     */
    object UpdateBookingError : ErrorType()
    object CreateBookingError : ErrorType()

    fun initialiseEditState(
        booking: Booking
    ) {
        setOriginalBooking(booking)

        /**
         * Old and new values both start from the same booking, so an untouched edit has no price
         * change. Missing dates fall back to now, and a price that is null or not numeric becomes
         * 0.0; for example, "12.50" gives 12.5 for both oldPrice and newPrice. serviceFee starts
         * at 0.0, while oldServiceFee keeps the booking's fee.
         */
        _editBookingState.apply {
            value = EditBookingState(
                oldStart = booking.start ?: Date(),
                oldEnd = booking.end ?: Date(),
                newStart = booking.start ?: Date(),
                newEnd = booking.end ?: Date(),
                oldPrice = booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: 0.0,
                newPrice = booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: 0.0,
                serviceFee = 0.0,
                oldServiceFee = booking.serviceFee?.toDoubleOrNull() ?: 0.0,
            )
        }
    }

    fun isTbcVrnAllowedForBooking(): Boolean {
        // Short-circuits to false when the space disallows it. For hourly rentals, a session
        // starting 30 minutes from now fails the check, and an empty session list passes because
        // all is true on empty. For other rentals, details that are null make startsToday == false
        // evaluate to false.
        return allowTbcForSpace && if (rentalType == RentalType.HOURLY) {
            // Every session must start more than an hour from now
            parkingSessions().all {
                it.start.after(Date().add(3600000))
            }
        } else {
            longTermBookingDetails()?.startsToday == false
        }
    }

    fun makeCardPayment(fragment: EditBookingFragment) {
        // Expects setPaymentMethod to have chosen a card; any other method, or null, makes this
        // cast throw.
        val token = _paymentMethod.value.let{ (it as PaymentMethod.PayByCard).card.id }

        // Purchase path: reserves spaces for spaceId using reservationRequest().
        if (!isEditing) {
            purchaseSpaces.makeCardPayment(
                fragment = fragment,
                spaceId = spaceId,
                cardId = token,
                reservationRequest = reservationRequest()
            )
                .doOnSubscribe { _screenState.value = ScreenState.ShowLoading }
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .subscribeBy(
                    onError = {
                        Timber.d("$it making payment")
                        _screenState.value = ScreenState.Error(CreateBookingError)
                    },
                    onSuccess = {
                        when (it) {
                            is Result.Success -> {
                                // Ids in the result are only stored, and onBookingSuccess is not
                                // called; without ids, the returned bookings are passed on.
                                if (it.value.reservationIds.isNotEmpty()) {
                                    reservationIds = it.value.reservationIds
                                } else {
                                    onBookingSuccess(it.value.bookings)
                                }
                            }
                            is Result.Error -> {
                                // Errors that carry a message reach the screen as they are, so
                                // their text can be shown; every other error becomes
                                // CreateBookingError.
                                if (it.type is ErrorWithMessage) {
                                    _screenState.value = ScreenState.Error(it.type)
                                } else {
                                    _screenState.value = ScreenState.Error(CreateBookingError)
                                }
                            }
                        }
                    }
                ).addTo(disposables)
        } else {
            // Edit path: both the vehicle and the edit state are required; if either is null,
            // nothing is sent and no loading or error state is posted.
            val vehicle = selectedVehicle()
            val state = editBookingState()

            if (state != null && vehicle != null) {
                // The new times are formatted with the API date format before being sent.
                val startTime = DateTimeUtils.apiDateFormat.format(state.newStart)
                val endTime = DateTimeUtils.apiDateFormat.format(state.newEnd)
                val paymentRequest = UpdateBookingRequestPayment(
                    startTime = startTime,
                    endTime = endTime,
                    vehicleRegistration = vehicle.id,
                    cardId = token,
                    bookNow = bookNow
                )
                // Runs in viewModelScope rather than on the Rx schedulers, so loading is posted
                // directly before the call.
                viewModelScope.launch {
                    _screenState.value = ScreenState.ShowLoading
                    when (val response = updateBooking.makeCardPayment(
                        fragment,
                        getOriginalBooking().id,
                        paymentRequest
                    )) {
                        is Result.Success -> {
                            // The single updated booking is wrapped in a list for
                            // onBookingSuccess; a null value leaves the screen state untouched.
                            response.value?.let { listOf(it) }?.let { onBookingSuccess(it) }
                        }
                        is Result.Error -> {
                            // Unlike the purchase path, every error here becomes
                            // UpdateBookingError, without checking for a message.
                            _screenState.value = ScreenState.Error(UpdateBookingError)
                        }
                    }
                }
            }
        }
    }

    fun makeTokenPayment(
        fragment: EditBookingFragment,
        biller: String,
        token: String
    ) {
        // The biller and token are kept on the view model before the purchase starts.
        this.biller = biller
        this.token = token

        // Always takes the purchase path and never checks isEditing; onGooglePaySuccess sends
        // edits to updateBookingWithToken instead.
        purchaseSpaces.makeTokenPayment(
            fragment = fragment,
            spaceId = spaceId,
            biller = biller,
            token = token,
            request = reservationRequest()
        )
            .doOnSubscribe {
                _screenState.value = ScreenState.ShowLoading
            }
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribeBy(
                onError = {
                    Timber.d("$it making payment")
                    _screenState.value = ScreenState.Error(CreateBookingError)
                },
                onSuccess = {
                    when (it) {
                        is Result.Success -> {
                            if (it.value.reservationIds.isNotEmpty()) {
                                reservationIds = it.value.reservationIds
                            } else {
                                onBookingSuccess(it.value.bookings)
                            }
                        }

                        is Result.Error -> {
                            if (it.type is ErrorWithMessage) {
                                _screenState.value = ScreenState.Error(it.type)
                            } else {
                                _screenState.value = ScreenState.Error(CreateBookingError)
                            }
                        }
                    }
                }
            ).addTo(disposables)
    }

    fun onGooglePaySuccess(
        fragment: EditBookingFragment,
        paymentData: PaymentData?
    ) {
        // A null paymentData does nothing.
        paymentData?.let {
            val jsonObject = JSONObject(it.toJson())

            val token  = GooglePayPaymentUtils.getTokenFromPayment(jsonObject)
            // The Google Pay token is parsed as a Stripe token; if parsing yields no id, no
            // payment is made below.
            val stripeToken = Token.fromJson(JSONObject(token))?.id

            val nextEmail = GooglePayPaymentUtils.getEmailFromPayment(jsonObject)
            // A missing phone number becomes an empty string, while the email is used as returned.
            val nextPhoneNumber = GooglePayPaymentUtils.getPhoneNumberFromPayment(jsonObject).orEmpty()

            Timber.d("Email: $nextEmail, Phone: $nextPhoneNumber")

            if(isUserLoggedIn.not())
                expressState = expressState.copy(userEmail = nextEmail, userPhoneNumber = nextPhoneNumber)

            if(stripeToken != null) {
                // Both routes pass "stripe" as the biller, along with the Stripe token id.
                if(isEditing) updateBookingWithToken(fragment, "stripe", stripeToken)
                else makeTokenPayment(
                    fragment,
                    "stripe",
                    stripeToken
                )
            }
        }
    }

    /**
     * Removes the session and logs analytics only when that id exists, so a duplicate call logs
     * once.
     */
    fun removeParkingSession(sessionId: Int) {
        if (parkingSessions().any { it.sessionId == sessionId }) {
            _parkingSessions.value = parkingSessions().filterNot { it.sessionId == sessionId }
            analyticsManager.logRemoveAdditionalDateEvent()
        }

        // Re-quoting runs even if no session was removed, but it is skipped while sessions
        // overlap. More than one remaining session uses the multi quote; one session or none uses
        // the hourly quote.
        if (!checkSessionOverlaps()) {
            if (parkingSessions().size > 1) getMultiQuote() else getUpdatedHourlyQuote()
        }
    }

    /**
     * Hourly restores the pre-discount service fee and zeroes the discount; monthly zeroes
     * discounts. Other rental types, or holders that are still empty, are left as they are.
     */
    fun revertAppliedDiscounts() {
        when (rentalType) {
            RentalType.HOURLY -> {
                _hourlyPriceBreakdown.value?.let {
                    _hourlyPriceBreakdown.value =
                        it.copy(serviceFee = it.preDiscountServiceFee, discount = 0.0)
                }
            }
            RentalType.MONTHLY -> {
                _longTermBooking.value?.let { booking ->
                    _longTermBooking.value = booking.copy(
                        discounts = 0.0
                    )
                }
            }
            else -> {}
        }
    }

    fun setPaymentMethod(option: PaymentOption) {
        // The when covers all four payment types. CARD needs option.card to be non-null, or the !!
        // throws.
        _paymentMethod.value = when(option.type) {
            PaymentType.CARD ->  PaymentMethod.PayByCard(option.card!!)
            PaymentType.GOOGLE_PAY ->  PaymentMethod.GooglePay
            PaymentType.PAYPAL ->  PaymentMethod.PayPal
            PaymentType.NO_PAYMENT ->  PaymentMethod.NoPayment
        }
    }

    fun setSelectedReferralCode(voucher: Voucher) {
        // If no referral state exists yet, it stays null, but the change event is still emitted.
        _referralState.value = _referralState.value?.copy(selectedCode = voucher)
        eventSubject.onNext(UiEvent.ReferralCodeChanged(voucher))
    }
}
