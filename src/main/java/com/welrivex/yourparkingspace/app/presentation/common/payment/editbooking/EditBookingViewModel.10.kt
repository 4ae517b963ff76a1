/*
 * Backs a booking edit and checkout screen. The screen pushes flags, vehicle, price and express
 * details in through setters, then reads them back through snapshot getters that return the
 * current LiveData values. A payment completes in two steps. startGooglePayFlow opens the Google
 * Pay sheet for the amount due today. Later, handleStripePaymentResult takes the selected payment
 * method and sends the Stripe result to PurchaseSpaces as a single. Its outcome goes to the error
 * and success handlers, and loading is hidden on the UI thread. spaceDetails and a selected
 * payment method must be set before those two steps run.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Dependencies are injected. Rx work is scheduled through rxSchedulers, and subscriptions go into
 * the disposables inherited from RxViewModel.
 */
class EditBookingViewModel
@Inject
constructor(
    private val purchaseSpaces: PurchaseSpaces,
    private val googlePayProvider: GooglePayProvider,
    private val bookingHelper: BookingHelper,
    private val rxSchedulers: RxSchedulers,
) : RxViewModel() {

    //--------------------------------------------------------------------------
    // Booking details
    //--------------------------------------------------------------------------

    lateinit var originalBooking: Booking
    // lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
    lateinit var editSession: ParkingSession
    // startGooglePayFlow reads the currency from this, so it must be assigned before that call.
    lateinit var spaceDetails: SpaceDetails
    // Passed as the space id to both Stripe confirmation calls. It stays -1 unless assigned.
    private var spaceId: Long = -1

    // Forwarded unchanged as bookNow to the booking confirmation.
    private var bookNow = false
    private var isAnprCheckout = false
    private var isUserLoggedIn = false
    private var isEditing = false
    private var allowTbcForSpace = false

    // The backing LiveData is private. The getters below return only the current value, which is
    // null until something is set.
    private val _vehicleState = MutableLiveData<VehicleState>()
    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    private val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions
    private val _siteIdState = MutableLiveData<SiteIdViewState>()
    private val siteIdState: LiveData<SiteIdViewState> = _siteIdState
    private val _longTermBooking = MutableLiveData<LongTermBookingDetails>()
    private val longTermBookingDetails: LiveData<LongTermBookingDetails> = _longTermBooking
    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown>()
    private val hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown> = _hourlyPriceBreakdown
    private val _paymentMethod = MutableLiveData<PaymentMethod>()
    // paymentMethods() returns this same mutable list, so callers see any later changes to it.
    private val paymentMethods = mutableListOf<PaymentMethod>()
    private val _referralState = MutableLiveData<ReferralViewState>()
    private val referralCodes = mutableListOf<Voucher>()
    // reservationIds goes to both confirmation paths. biller and token are sent only on the
    // express and Google Pay path, where they may still be null.
    private var reservationIds: List<Long> = emptyList()
    private var biller: String? = null
    private var token: String? = null
    private var vehicles: List<Vehicle> = emptyList()
    private val _screenState = MutableLiveData<ScreenState>()
    private val _enterVrnViewState = MutableStateFlow(EnterVrnViewState())

    // Starts empty and is replaced whole by updateAnprVrn.
    private val anprVrnFlow = MutableStateFlow("")
    // Immutable state. Each updateExpress call swaps in a copy with only the named fields changed.
    private var expressState = ExpressState()

    fun setUserLoggedIn(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
    }

    fun setAnprCheckout(isAnprCheckout: Boolean){
        this.isAnprCheckout = isAnprCheckout
    }

    fun setEditing(isEditing: Boolean) {
        this.isEditing = isEditing
    }

    fun isAnprCheckout(): Boolean {
        return isAnprCheckout
    }


    fun isUserLoggedIn(): Boolean {
        return isUserLoggedIn
    }

    fun isEditing(): Boolean {
        return isEditing
    }

    fun setAllowTbcForSpace(allowTbcForSpace: Boolean) {
        this.allowTbcForSpace = allowTbcForSpace
    }

    fun setBookNow(bookNow: Boolean) {
        this.bookNow = bookNow
    }

    // Runs on Dispatchers.IO and returns silently when no payment method is selected. A saved card
    // confirms with its card id, express card and Google Pay confirm with biller and token, and
    // any other method throws from inside the coroutine.
    fun handleStripePaymentResult(requestCode: Int, data: Intent?) {
        viewModelScope.launch(Dispatchers.IO) {
            val method = selectedPayMethod() ?: return@launch
            // Card payments confirm against the saved card; express and Google Pay confirm with the biller and token
            val single = when (method) {
                is PaymentMethod.PayByCard -> purchaseSpaces.bookSpaceOnStripePaymentConfirmation(
                    requestCode,
                    data,
                    spaceId,
                    method.card.id,
                    reservationIds,
                    bookNow = bookNow
                )
                is PaymentMethod.PayByCardExpress, PaymentMethod.GooglePay -> purchaseSpaces.bookSpaceOnStripePaymentConfirmation(
                    requestCode,
                    data,
                    spaceId,
                    biller,
                    token,
                    reservationIds,
                    bookNow = bookNow
                )
                else -> throw Exception("This payment method is not supported yet")
            }
            // observeOn(ui) comes before doOnTerminate. That puts the HideLoading assignment on
            // the main thread, which LiveData.setValue requires, and it fires after either success
            // or error.
            single.subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .doOnTerminate { _screenState.value = ScreenState.HideLoading }
                .subscribeBy(
                    onError = StripePaymentErrorHandler(this@EditBookingViewModel),
                    onSuccess = StripePurchaseResultHandler(this@EditBookingViewModel)
                )
                .addTo(disposables)
        }
    }

    fun hourlyPriceBreakdown(): HourlyPriceBreakdown? {
        return _hourlyPriceBreakdown.value
    }

    // Reuses serviceFee as the fifth argument and passes 0.0 as the fourth. For example, price
    // 10.0 and fee 1.5 give HourlyPriceBreakdown(10.0, 1.5, currency, 0.0, 1.5).
    fun initHourlyPriceBreakdown(price: Double?, serviceFee: Double?, currency: Currency) {
        _hourlyPriceBreakdown.value = HourlyPriceBreakdown(price, serviceFee, currency, 0.0, serviceFee)
    }

    fun longTermBookingDetails(): LongTermBookingDetails? {
        return _longTermBooking.value
    }

    // Returns an empty list rather than null when no sessions have been set.
    fun parkingSessions(): List<ParkingSession> {
        return _parkingSessions.value ?: emptyList()
    }

    fun paymentMethods(): List<PaymentMethod> {
        return paymentMethods
    }

    // Null both when no VehicleState has been set and when the state has no previous selection.
    fun prevVehicle(): Vehicle? {
        return _vehicleState.value?.previousSelection
    }

    fun referralViewState(): ReferralViewState? {
        return _referralState.value
    }

    fun selectedDuration(): Int? {
        return _siteIdState.value?.duration
    }

    fun selectedPayMethod(): PaymentMethod? {
        return _paymentMethod.value
    }

    fun selectedVehicle(): Vehicle? {
        return _vehicleState.value?.selectedVehicle
    }

    fun selectedVoucher(): Voucher? {
        return _referralState.value?.selectedVoucher
    }

    fun setVehicleState(state: VehicleState) {
        _vehicleState.value = state
    }

    // Only forwards the start date, billing frequency and currency to BookingHelper.
    fun setupLongTermCheckout(start: Date, billingFrequency: Int, currency: Currency) {
        bookingHelper.setParams(start, billingFrequency, currency)
    }

    fun siteIdState(): SiteIdViewState? {
        return _siteIdState.value
    }

    // Does nothing when the total is null or not above zero. A total of 0.0 opens no sheet, while
    // 12.5 opens the Google Pay sheet for 12.5 in the space's currency.
    fun startGooglePayFlow(activity: Activity) {
        val totalDueToday = getTotalDueToday() ?: return
        if (totalDueToday > 0.0) {
            googlePayProvider.showGooglePaymentSheet(activity, totalDueToday, spaceDetails.currency)
        }
    }

    fun updateAnprVrn(vrn: String) {
        anprVrnFlow.value = vrn
    }

    fun updateEnterVrnViewState(newState: EnterVrnViewState) {
        _enterVrnViewState.value = newState
    }

    fun vehicles(): List<Vehicle> {
        return vehicles
    }

    fun vouchers(): List<Voucher> {
        return referralCodes
    }

    // Replaces only vrn and keeps email, phone and consent as they were.
    fun updateExpressVehicle(vrn: String) {
        expressState = expressState.copy(vrn = vrn)
    }

    fun updateExpressUser(email: String, phone: String) {
        expressState = expressState.copy(email = email, phone = phone)
    }

    fun updateExpressMarketingConsent(consentGiven: Boolean) {
        expressState = expressState.copy(marketingConsent = consentGiven)
    }
    // A plain class rather than a data class, so it has no copy and compares by reference.
    class VehicleState(
        val hasVehicles: Boolean = true,
        val selectedVehicle: Vehicle? = null,
        val previousSelection: Vehicle? = null,
        val allowTbc: Boolean = false,
        val isExpress: Boolean = false,
        val isAnpr: Boolean = false
    )

    // start and end are var but are part of the data class equality and hashCode. Changing them
    // changes how an instance compares and hashes.
    data class ParkingSession(
        var start: Date,
        var end: Date,
        val price: Double?,
        val sessionId: Int,
        val overlaps: Boolean = false,
        val error: String? = null,
        val priceLoading: Boolean = true,
    ) {
        /**
         * Computed once at construction from the val fields error and overlaps, so it never
         * changes afterwards.
         */
        val hasError: Boolean = error != null || overlaps
        fun getErrorText(context: Context): String? {
            // An overlap takes precedence: it returns the overlap message even when error is also
            // set.
            return if (overlaps) context.getString(R.string.error_session_overlap) else error
        }
    }

    // Loading and error signals for the screen. handleStripePaymentResult posts HideLoading when
    // the confirmation ends.
    sealed class ScreenState {
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()

        class Error(
            val type: ErrorType
        ) : ScreenState()
    }
}
