/*
 * Holds the screen state for editing or paying for a parking booking, exposing vehicles, parking
 * sessions, prices, payment method, referral, success and error state as LiveData or StateFlow.
 * Several private loading flags are combined into three derived signals: total price loading,
 * price and service fee loading, and ready to pay. On construction it asks the Google Pay provider
 * for readiness, whose callback builds the payment method list and picks a default, then calls
 * watchAuthState. Referral quotes change either the hourly price breakdown or the long-term
 * booking details, depending on the current rental type.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.asLiveData
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class EditBookingViewModel(
    private val authenticationState: AuthenticationStateChanges,
    private val getUserVehicles: GetUserVehicles,
    private val getVehicleInformation: GetVehicleInformation,
    private val getUserVouchers: GetUserVouchers,
    private val getPaymentCards: GetPaymentCards,
    private val getShortTermQuote: GetShortTermQuote,
    private val getEditBookingQuote: GetEditBookingQuote,
    private val getMultiQuote: GetMultiQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val getReferralQuote: GetReferralQuote,
    private val addReferralCode: AddReferralCode,
    private val purchaseSpaces: PurchaseSpaces,
    private val updateBooking: UpdateBooking,
    private val googlePayProvider: GooglePayProvider,
    private val getBraintreeToken: GetBraintreeToken,
    private val braintreeProvider: BraintreeProvider,
    private val bookingHelper: BookingHelper,
    private val rxSchedulers: RxSchedulers,
    private val analyticsManager: AnalyticsManager
) : RxViewModel() {

    private var biller = "stripe"

    private var isUserLoggedIn = false

    private val _vehicleState = MutableLiveData<VehicleState>()
    val vehicleState = _vehicleState.asLiveData()

    private val _parkingSessions = MutableLiveData<List<ParkingSession>>(emptyList())
    val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions

    private val _siteIdState = MutableLiveData(SiteIdViewState())
    val siteIdState = _siteIdState.asLiveData()

    private val _anprState = MutableLiveData(AnprSessionState())
    val anprState = _anprState.asLiveData()

    private val _editBookingState = MutableLiveData<EditBookingState>()
    val editBookingState = _editBookingState.asLiveData()

    private val _longTermBooking = MutableLiveData<LongTermBookingDetails>()
    val longTermBookingDetails: LiveData<LongTermBookingDetails> = _longTermBooking

    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown?>()
    val hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown?> = _hourlyPriceBreakdown

    private val _paymentMethod = MutableLiveData<PaymentMethod?>()
    val paymentMethod: LiveData<PaymentMethod?> = _paymentMethod

    private val _referralState = MutableLiveData(ReferralViewState())
    val referralState: LiveData<ReferralViewState> = _referralState

    private val _bookingSuccess = MutableLiveData<BookingSuccess>()
    val bookingSuccess: LiveData<BookingSuccess> = _bookingSuccess

    private val _screenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = _screenState

    /**
     * A PublishSubject does not replay, so an event sent before the screen subscribes to events is
     * lost.
     */
    private val eventSubject = PublishSubject.create<UiEvent>()
    val events: Observable<UiEvent> = eventSubject

    private val _loggedIn = MutableLiveData<Boolean?>()
    val loggedIn = _loggedIn.asLiveData()

    private val _enterVrnViewState = MutableStateFlow(EnterVrnViewState())
    val enterVrnViewState: StateFlow<EnterVrnViewState> = _enterVrnViewState

    /**
     * The list starts empty, so this begins as false; it turns true only while at least one
     * session has isLoading set.
     */
    private val anyParkingSessionsLoading = parkingSessions.map { sessions ->
        sessions.any { it.isLoading }
    }.asFlow()
    /**
     * All loading flags start false, so the combined signals below begin in the not-loading, ready
     * state.
     */
    private val multiQuoteLoading = MutableStateFlow(false)
    private val _discountQuoteLoading = MutableStateFlow(false)
    val discountQuoteLoading = _discountQuoteLoading.asLiveData()
    private val _updatedQuoteLoading = MutableStateFlow(false)
    val updatedQuoteLoading = _updatedQuoteLoading.asLiveData()
    private val longTermQuoteLoading = MutableStateFlow(false)
    private val vehiclesLoading = MutableStateFlow(false)
    private val discountCodesLoading = MutableStateFlow(false)
    private val cardsLoading = MutableStateFlow(false)

    /**
     * Combine waits until every source has emitted. The StateFlows emit at once, and so does the
     * sessions source because its LiveData has an initial value. The result is true if any of the
     * five is true; for example, only multiQuoteLoading true gives true. distinctUntilChanged
     * drops repeated values.
     */
    val totalPriceLoading = combine(
        anyParkingSessionsLoading,
        multiQuoteLoading,
        _discountQuoteLoading,
        _updatedQuoteLoading,
        longTermQuoteLoading
    ) { otherLoadingList ->
        otherLoadingList.any { it }
    }.distinctUntilChanged().asLiveData()

    /**
     * Only the session and multi-quote flags count here, so discount or updated-quote loading does
     * not affect this signal.
     */
    val priceAndServiceFeeLoading = combine(
        anyParkingSessionsLoading,
        multiQuoteLoading
    ) { otherLoadingList ->
        otherLoadingList.any { it }
    }.distinctUntilChanged().asLiveData()

    /**
     * This is true only when all eight flags are false, adding vehicle, discount code and card
     * loading to the price flags. For example, if cardsLoading alone is true, the result is false.
     */
    val readyToPay = combine(
        anyParkingSessionsLoading,
        multiQuoteLoading,
        _discountQuoteLoading,
        _updatedQuoteLoading,
        longTermQuoteLoading,
        vehiclesLoading,
        discountCodesLoading,
        cardsLoading
    ) { otherLoadingList ->
        otherLoadingList.all { it.not() }
    }.distinctUntilChanged().asLiveData()

    private var allowTbcForSpace = false
    private var vehicles: List<Vehicle> = emptyList()
    private val paymentMethods = ArrayList<PaymentMethod>()
    /**
     * The list is seeded with Voucher.NONE_VOUCHER, so it holds one entry before any codes are
     * added.
     */
    private val referralCodes = mutableListOf<Voucher>(Voucher.NONE_VOUCHER)
    private var reservationIds = emptyList<Long>()
    private var token = ""
    private var rentalType = RentalType.HOURLY
    private var spaceId = 0L
    /**
     * Reading this or the other lateinit properties before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spaceDetails: SpaceDetails
    lateinit var originalBooking: Booking
    private var isEditing = false
    lateinit var editSession: ParkingSession
    private var bookNow = false
    private var lastSessionId = -1
    private var isAnprCheckout = false
    /**
     * This is null until space details are set, so collectors must handle the null start.
     */
    private val spaceDetailsFlow = MutableStateFlow<SpaceDetails?>(null)
    /**
     * This is null until a VRN is available; anprVrn polls it until the value is non-null.
     */
    private val anprVrnFlow = MutableStateFlow<String?>(null)
    private var expressState = ExpressState()

    init {
        googlePayProvider.checkGooglePayReadiness(::addOtherPaymentMethods)
        watchAuthState()
    }

    /**
     * Google Pay, when available, is inserted at index 0 so it comes first, while PayPal is
     * appended after any existing entries. For example, [cardA] with Google Pay available becomes
     * [GooglePay, cardA, PayPal]. The default method is then chosen from this updated list.
     */
    private fun addOtherPaymentMethods(googlePayAvailable: Boolean) {
        if (googlePayAvailable) {
            paymentMethods.add(0, PaymentMethod.GooglePay)
        }

        paymentMethods.add(PaymentMethod.PayPal)
        _paymentMethod.value = getDefaultPaymentMethod()
    }

    // Waits for an ANPR VRN to become available, checking again every 100 ms.
    private suspend fun anprVrn(): String = anprVrnFlow.first() ?: run {
        // StateFlow.first() returns the current value without waiting, even when it is null, so a
        // null VRN lands in this branch. The function then suspends for 100 ms and calls itself
        // again, with no timeout, until a non-null value appears.
        delay(100L)
        anprVrn()
    }

    /**
     * In both branches the discount is oldPrice minus value, rounded; for example, 12.50 and 10.00
     * give a discount of 2.50.
     */
    private fun applyReferralQuote(result: ReferralQuote) {
        when (rentalType) {
            // The copy keeps the other breakdown fields and replaces only the service fee and the
            // discount. If no breakdown has been set yet, the safe call yields null and the quote
            // has no effect.
            RentalType.HOURLY -> _hourlyPriceBreakdown.value =
                _hourlyPriceBreakdown.value?.copy(
                    serviceFee = result.serviceFee,
                    discount = round(result.oldPrice - result.value)
                )
            else -> {
                // For any rental type other than HOURLY, only the discount goes to bookingHelper;
                // the quote's service fee is not used on this path.
                _longTermBooking.value = bookingHelper.updateLongTermDiscount(
                    round(result.oldPrice - result.value)
                )
            }
        }
    }

    /**
     * There are three screen states: two stateless singletons and an error state that carries an
     * ErrorType.
     */
    sealed class ScreenState {
        object HideLoading : ScreenState()
        object ShowLoading : ScreenState()
        /**
         * Error is a plain class, so two instances with the same type are not equal, and each one
         * posted counts as a new value.
         */
        class Error(val type: ErrorType) : ScreenState()
    }
}
