/*
 * Backs a screen where a parking booking is confirmed and paid for. It exposes booking flags and
 * LiveData streams for vehicles, parking sessions, referral codes, loading and screen state.
 * Referral discount quotes are fetched in coroutines, apply their result to the price, and then
 * update the referral view state. Stripe payment results go through PurchaseSpaces as an RxJava
 * Single, which hides loading and hands the outcome to the booking-failed or payment-result
 * handlers. A quote request needs a pre-discount value, and a payment result needs a selected
 * payment method; without them the request ends without doing anything.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ConfirmPayViewModel(
    private val purchaseSpaces: PurchaseSpaces,
    private val rxSchedulers: RxSchedulers,
    private val getReferralQuote: GetReferralQuote
) : RxViewModel() {

    var bookNow: Boolean = false
        private set

    var isAnprCheckout: Boolean = false
        private set

    var isEditing: Boolean = false
        private set

    var isUserLoggedIn: Boolean = false
        private set

    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException; spaceDetail below follows the same rule.
     */
    lateinit var originalBooking: Booking

    lateinit var spaceDetail: SpaceDetail

    private val _vehicleState = MutableLiveData<VehicleState>()
    val vehicleState: LiveData<VehicleState> = _vehicleState

    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions

    val siteIdState: LiveData<SiteIdViewState>

    private val _longTermBooking = MutableLiveData<LongTermBookingDetails>()
    private val longTermBookingDetails: LiveData<LongTermBookingDetails> = _longTermBooking

    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown>()
    private val hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown> = _hourlyPriceBreakdown

    val paymentMethod: LiveData<PaymentMethod>

    private val _referralState = MutableLiveData<ReferralViewState>()
    val referralState: LiveData<ReferralViewState> = _referralState

    /**
     * Starts at false and is set true and false only by getReferralQuote; asLiveData lets the view
     * observe it like the other streams.
     */
    private val _discountQuoteLoading = MutableStateFlow(false)
    val updatedQuoteLoading: LiveData<Boolean> = _discountQuoteLoading.asLiveData()

    val totalPriceLoading: LiveData<Boolean>

    val priceAndServiceFeeLoading: LiveData<Boolean>

    val readyToPay: LiveData<Boolean>

    private val _screenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = _screenState

    private val paymentMethods = mutableListOf<PaymentMethod>()

    /**
     * Starts with NO_VOUCHER as its only entry; applied codes are inserted in front of it, so
     * [NO_VOUCHER] becomes [A, NO_VOUCHER] and then [A, B, NO_VOUCHER].
     */
    private val referralCodes = mutableListOf(Voucher.NO_VOUCHER)

    /**
     * A non-null newVoucher is quoted as a newly entered code; with null, the currently selected
     * voucher is quoted again, and nothing happens when no voucher or NO_VOUCHER is selected.
     */
    fun getReferralQuote(newVoucher: Voucher?) {
        viewModelScope.launch {
            val pre = getPreDiscountValue() ?: return@launch

            val voucher = newVoucher ?: run {
                if (selectedVoucher() == Voucher.NO_VOUCHER || selectedVoucher() == null) {
                    return@launch
                }
                selectedVoucher()!!
            }

            _discountQuoteLoading.emit(true)

            // The quote call runs inside retryOnError, which is given a list holding a
            // CodeNotApplicable instance.
            val result = retryOnError(listOf(GetReferralQuote.CodeNotApplicable())) {
                getReferralQuote.result(voucher, pre)
            }

            when (result) {
                is Result.Success -> {
                    applyReferralQuote(result.value)
                    // Only a newly entered voucher is added to referralCodes and shown as
                    // selected; a re-quote of the current voucher just applies the new price.
                    if (newVoucher != null) {
                        // Insert before the last entry so that entry stays at the end
                        referralCodes.add(referralCodes.size - 1, newVoucher)
                        updateReferralState(
                            referralState = PriceBreakdownView.ReferralState.SHOW_SELECTED_CODE,
                            selectedCode = newVoucher
                        )
                    }
                }
                is Result.Error -> {
                    // The error message is taken only when the error type is CodeNotApplicable;
                    // other failures mark the code as added but not applied, with no message text.
                    if (newVoucher != null) {
                        updateReferralState(
                            referralState = PriceBreakdownView.ReferralState.NEW_CODE_ADDED_NOT_APPLIED,
                            newCode = newVoucher.code,
                            errorMessage = (result.type as? GetReferralQuote.CodeNotApplicable)?.message
                                ?: ""
                        )
                    }
                }
            }

            // Reached after both the success and error branches, so the loading flag is cleared
            // whatever the quote outcome.
            _discountQuoteLoading.emit(false)
        }
    }

    /**
     * Quotes a raw code string without toggling the loading flag and without adding to
     * referralCodes; any result other than Success marks the code as invalid.
     */
    fun getReferralQuoteExpress(code: String) {
        viewModelScope.launch {
            val pre = getPreDiscountValue() ?: return@launch

            val result = retryOnError(listOf(GetReferralQuote.CodeNotApplicable())) {
                getReferralQuote.result(code, pre)
            }

            if (result is Result.Success) {
                applyReferralQuote(result.value)
                updateReferralState(
                    referralState = PriceBreakdownView.ReferralState.ADD_NEW_CODE,
                    appliedVoucher = result.value.voucher
                )
            } else {
                updateReferralState(
                    referralState = PriceBreakdownView.ReferralState.NEW_CODE_INVALID_ERROR,
                    newCode = code
                )
            }
        }
    }

    /**
     * These values are passed to PurchaseSpaces when a Stripe payment result comes back; spaceId
     * stays 0 and the others stay null unless assigned.
     */
    private var spaceId: Long = 0L
    private var reservationIds: List<Long>? = null
    private var token: String? = null
    private var biller: String? = null

    /**
     * PayByCard sends the saved card id, while PayByCardExpress and GooglePay send biller and
     * token instead; any other method throws inside the coroutine before a purchase call is made.
     */
    fun handleStripePaymentResult(requestCode: Int, data: Intent?) {
        viewModelScope.launch(Dispatchers.IO) {
            val method = selectedPayMethod() ?: return@launch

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

            // The work subscribes on the io scheduler and observes on ui, so doOnTerminate sets
            // the screen state on the ui scheduler after either success or error; the subscription
            // is added to disposables.
            single.subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.ui)
                .doOnTerminate { _screenState.value = ScreenState.HideLoading }
                .subscribeBy(
                    onError = ConfirmPayViewModelBookingFailed(this@ConfirmPayViewModel),
                    onSuccess = ConfirmPayViewModelPaymentResultHandler(this@ConfirmPayViewModel)
                )
                .addTo(disposables)
        }
    }

    fun hourlyPriceBreakdown(): HourlyPriceBreakdown? = _hourlyPriceBreakdown.value

    fun initHourlyPriceBreakdown(price: Double?, serviceFee: Double?, currency: Currency) {
        // Replaces any existing breakdown with a fresh one built from the given price, fee and
        // currency.
        _hourlyPriceBreakdown.value = HourlyPriceBreakdown(price, serviceFee, currency, 0.0, serviceFee)
    }

    fun longTermBookingDetails(): LongTermBookingDetails? = _longTermBooking.value

    /**
     * Gives an empty list instead of null when no sessions have been posted yet.
     */
    fun parkingSessions(): List<ParkingSession> = _parkingSessions.value ?: emptyList()

    /**
     * Returns the backing mutable list itself, typed as a read-only List, so callers see later
     * changes to it.
     */
    fun paymentMethods(): List<PaymentMethod> = paymentMethods

    /**
     * Null when no vehicle state has been set or it holds no previous selection.
     */
    fun prevVehicle(): Vehicle? = _vehicleState.value?.previousSelection

    fun referralViewState(): ReferralViewState? = _referralState.value

    /**
     * Error carries the ErrorType to show, and ShowLoading and HideLoading are singletons that
     * switch the progress display.
     */
    sealed class ScreenState {
        class Error(val type: ErrorType) : ScreenState()
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
    }
}
