/*
 * Holds the state of a payment confirmation screen as LiveData and flows that the screen observes,
 * together with the injected use cases and providers that fill them. Several loading flags are
 * merged into three derived LiveData values: the total price spinner, the price and service fee
 * spinner, and a ready-to-pay gate. On creation it asks the Google Pay provider whether Google Pay
 * is available, builds the payment method list from the answer, and starts watching the
 * authentication state. A referral quote changes either the hourly price breakdown or the
 * long-term booking, depending on the current rental type. One-off events go to a subject, while
 * persistent state goes to LiveData.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.asLiveData
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.CurrentLocationProvider
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.EditBooking
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

// Backs the payment confirmation screen: screen state types, injected dependencies,
// and the live data and flows the screen observes.
class ConfirmPayViewModel(
    private val authenticationState: AuthenticationStateChanges,
    internal val getUserVehicles: GetUserVehicles,
    private val getVehicleInformation: GetVehicleInformation,
    internal val getUserVouchers: GetUserVouchers,
    internal val getPaymentCards: GetPaymentCards,
    internal val getShortTermQuote: GetShortTermQuote,
    internal val getEditBookingQuote: GetEditBookingQuote,
    internal val getMultiQuote: GetMultiQuote,
    internal val getLongTermQuote: GetLongTermQuote,
    internal val getReferralQuote: GetReferralQuote,
    private val addReferralCode: AddReferralCode,
    private val purchaseSpaces: PurchaseSpaces,
    private val editBooking: EditBooking,
    private val googlePayProvider: GooglePayProvider,
    private val getBraintreeToken: GetBraintreeToken,
    private val braintreeProvider: BraintreeProvider,
    internal val bookingHelper: BookingHelper,
    internal val rxSchedulers: RxSchedulers,
    private val analyticsManager: AnalyticsManager,
    private val currentLocationProvider: CurrentLocationProvider
) : RxViewModel() {

    private val _vehicleState = MutableLiveData<VehicleState>()
    private val vehicleState: LiveData<VehicleState> = _vehicleState.asLiveData()

    /**
     * Starts as an empty list rather than unset, so anyParkingSessionsLoading emits false at once
     * and the combined loading flows below can produce a first value.
     */
    private val _parkingSessions = MutableLiveData<List<ParkingSession>>(emptyList())
    private val parkingSessions: LiveData<List<ParkingSession>>
        get() = _parkingSessions

    private val _siteIdState = MutableLiveData(SiteIdViewState())
    private val siteIdState: LiveData<SiteIdViewState> = _siteIdState.asLiveData()

    private val _anprState = MutableLiveData(AnprSessionState())
    private val anprState: LiveData<AnprSessionState> = _anprState.asLiveData()

    private val _editBookingState = MutableLiveData<EditBookingState>()
    private val editBookingState: LiveData<EditBookingState> = _editBookingState.asLiveData()

    /**
     * Internal, so the booking helper flow can write to it; the non-hourly branch of
     * applyReferralQuote replaces it.
     */
    internal val _longTermBooking = MutableLiveData<LongTermBookingDetails>()
    val longTermBookingDetails: LiveData<LongTermBookingDetails> get() = _longTermBooking

    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown>()
    private val hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown> get() = _hourlyPriceBreakdown

    private val _paymentMethod = MutableLiveData<PaymentMethod>()
    private val paymentMethod: LiveData<PaymentMethod> get() = _paymentMethod

    private val _referralState = MutableLiveData(ReferralViewState())
    private val referralState: LiveData<ReferralViewState> get() = _referralState

    private val _bookingSuccess = MutableLiveData<BookingSuccess>()

    private val bookingSuccess: LiveData<BookingSuccess> get() = _bookingSuccess
    /**
     * Internal so other code in the module can post ShowLoading, HideLoading or Error.
     */
    internal val _screenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> get() = _screenState
    /**
     * A PublishSubject replays nothing, so events sent before the screen subscribes are dropped.
     */
    private val eventSubject = PublishSubject.create<UiEvent>()
    val events: Observable<UiEvent> get() = eventSubject
    private val _loggedIn = MutableLiveData<Boolean>()
    private val loggedIn: LiveData<Boolean> = _loggedIn.asLiveData()

    private val _enterVrnViewState = MutableStateFlow(EnterVrnViewState())
    private val enterVrnViewState: StateFlow<EnterVrnViewState>
        get() = _enterVrnViewState

    /**
     * Destructuring is positional, so the fifth component of ParkingSession is read as the quote
     * loading flag; reordering its properties would change this. An empty list yields false, and
     * sessions with flags [false, true] yield true.
     */
    private val anyParkingSessionsLoading: Flow<Boolean> = parkingSessions
        .map { list ->
            list.any { (_, _, _, _, quoteLoading, _) -> quoteLoading }
        }.asFlow()

    /**
     * Each loading flag starts false, so nothing counts as loading until a request sets its flag.
     */
    private val multiQuoteLoading = MutableStateFlow(false)
    private val _discountQuoteLoading = MutableStateFlow(false)
    private val discountQuoteLoading: LiveData<Boolean> = _discountQuoteLoading.asLiveData()
    private val _updatedQuoteLoading = MutableStateFlow(false)
    private val updatedQuoteLoading: LiveData<Boolean> = _updatedQuoteLoading.asLiveData()
    internal val longTermQuoteLoading = MutableStateFlow(false)
    private val vehiclesLoading = MutableStateFlow(false)
    private val discountCodesLoading = MutableStateFlow(false)
    private val cardsLoading = MutableStateFlow(false)

    /**
     * True while any price-related request is loading. distinctUntilChanged passes on only real
     * changes, so going from one loading source to two still emits a single true.
     */
    private val totalPriceLoading = combine(
        anyParkingSessionsLoading,
        multiQuoteLoading,
        _discountQuoteLoading,
        _updatedQuoteLoading,
        longTermQuoteLoading
    ) { values -> values.any { it } }.distinctUntilChanged().asLiveData()

    /**
     * Only session quotes and the multi quote count here, so discount, updated or long-term quote
     * loads leave the price and service fee row visible.
     */
    private val priceAndServiceFeeLoading = combine(
        anyParkingSessionsLoading,
        multiQuoteLoading
    ) { values -> values.any { it } }.distinctUntilChanged().asLiveData()

    /**
     * True only when all eight flags are false. For example, if vehicles finish but cards are
     * still loading, it stays false until cardsLoading clears.
     */
    private val readyToPay = combine(
        anyParkingSessionsLoading,
        multiQuoteLoading,
        _discountQuoteLoading,
        _updatedQuoteLoading,
        longTermQuoteLoading,
        vehiclesLoading,
        discountCodesLoading,
        cardsLoading
    ) { values ->
        values.none { it }
    }.distinctUntilChanged().asLiveData()

    private var vehicles: List<Vehicle> = emptyList()
    private val paymentMethods = ArrayList<PaymentMethod>()
    /**
     * Seeded with NO_VOUCHER, so the code list has an entry even before any vouchers are fetched.
     */
    private val referralCodes = mutableListOf(Voucher.NO_VOUCHER)
    private var allowTbcForSpace = false
    private var reservationIds = listOf<Long>()
    private var biller: String = "stripe"
    private var bookNow = false
    private var isEditing = false
    private var isAnprCheckout = false
    private var token: String = ""

    internal var rentalType: RentalType = RentalType.HOURLY

    /**
     * Starts at -1 so that it never equals a real session id.
     */
    private var lastSessionId = -1
    private var isUserLoggedIn = false
    var spaceId: Long = 0L
    /**
     * These are lateinit: reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spaceDetail: SpaceDetail
    lateinit var originalBooking: Booking
    lateinit var editSession: ParkingSession

    private val spaceDetailFlow = MutableStateFlow<SpaceDetail?>(null)
    /**
     * Stays null until a VRN is set; anprVrn keeps waiting while it is null.
     */
    private val anprVrnFlow = MutableStateFlow<String?>(null)

    private var expressState = ExpressState()

    /**
     * The Google Pay check runs first, but its callback fills the payment methods whenever the
     * provider answers, which may happen after watchAuthState has started.
     */
    init {
        googlePayProvider.checkGooglePayReadiness {
            addOtherPaymentMethods(it)
        }
        watchAuthState()
    }

    /**
     * Builds the list around what is already in paymentMethods: Google Pay goes at the front and
     * PayPal at the end. Starting empty with Google Pay available gives [GooglePay, PayPal]. The
     * default method is chosen only after the list is complete.
     */
    private fun addOtherPaymentMethods(hasGooglePay: Boolean) {
        if (hasGooglePay) {
            paymentMethods.add(0, PaymentMethod.GooglePay)
        }
        paymentMethods.add(PaymentMethod.PayPal)
        // Setting value on LiveData must happen on the main thread, so the readiness callback has
        // to run there.
        _paymentMethod.value = getDefaultPaymentMethod()
    }

    // Polls every 100 ms until an ANPR VRN has been set.
    private suspend fun anprVrn(): String? {
        // first() on a StateFlow returns the current value without suspending, so each round only
        // checks the latest value. Although the return type is nullable, the function returns only
        // once a non-null VRN exists; cancelling the calling coroutine ends the wait at delay.
        anprVrnFlow.first()?.let { return it }
        delay(100)
        return anprVrn()
    }

    /**
     * For hourly rentals, only the service fee including tax and the discount including tax
     * change, and the other fields are copied over. If no breakdown exists yet, it stays null.
     * Example: oldPrice 12.50 and value 10.00 give a discountInc of round(2.50).
     */
    private fun applyReferralQuote(referralQuote: ReferralQuote) {
        if (rentalType == RentalType.HOURLY) {
            val old = _hourlyPriceBreakdown.value
            _hourlyPriceBreakdown.value = old?.copy(
                priceInc = old.priceInc,
                serviceFeeInc = referralQuote.serviceFee,
                serviceFeeExc = old.serviceFeeExc,
                discountInc = round(referralQuote.oldPrice - referralQuote.value),
                discountExc = old.discountExc
            )
        } else {
            // Other rental types pass the same discount, old price minus quoted value, to the
            // booking helper and publish its result as the long-term booking.
            val long = bookingHelper.updateLongTermDiscount(round(referralQuote.oldPrice - referralQuote.value))
            _longTermBooking.value = long
        }
    }

    /**
     * Sealed, so a when over the screen state can cover the show loading, hide loading and error
     * cases without an else branch.
     */
    sealed class ScreenState {
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()

        class Error(
            val type: ErrorType
        ) : ScreenState()
    }
}
