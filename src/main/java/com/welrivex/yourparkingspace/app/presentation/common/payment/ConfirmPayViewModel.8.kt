/*
 * Drives a payment confirmation screen. It loads the user's vehicles, vouchers and cards in
 * coroutines on viewModelScope, and each load sets its own loading StateFlow to true before the
 * fetch and back to false after it. Results reach the screen through LiveData for the payment
 * method, referral state, screen state and booking success, while voucher changes also go out as
 * events on an Rx subject. rentalType must be assigned before vouchers are loaded, because the
 * voucher term is chosen from it. Fetched vouchers are kept in the shared referralCodes list, and
 * the top one is picked through vouchersForBookingPrice.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ConfirmPayViewModel(
    private val getUserVehicles: GetUserVehicles,
    private val getUserVouchers: GetUserVouchers
) : RxViewModel() {

    /**
     * When true, onBookingSuccess skips the payment-success log but still publishes the success.
     */
    private var isEditing: Boolean = false
    /**
     * Changes how a vehicle is chosen: an ANPR checkout picks only the vehicle whose vrn matches
     * anprVrn(), while any other checkout takes the default or first vehicle.
     */
    private var isAnprCheckout: Boolean = false

    /**
     * Read in getUserVouchers, so it must be set before that runs or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rentalType: RentalType

    private val _paymentMethod: MutableLiveData<PaymentMethod> = MutableLiveData()

    private val _referralState: MutableLiveData<ReferralViewState>  = MutableLiveData()

    private val _bookingSuccess: MutableLiveData<BookingSuccess> = MutableLiveData()
    val bookingSuccess: LiveData<BookingSuccess> = _bookingSuccess

    private val _screenState: MutableLiveData<ScreenState> = MutableLiveData()

    sealed class ScreenState {
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
        class Error(val type: ErrorType) : ScreenState()
    }

    /**
     * A PublishSubject only delivers to observers subscribed at the time of emission, so earlier
     * events are not replayed.
     */
    private val eventSubject = PublishSubject.create<UiEvent>()

    private val vehiclesLoading = MutableStateFlow(false)
    private val discountCodesLoading = MutableStateFlow(false)

    /**
     * Assigned inside getUserVehicles, so reading it before that coroutine reaches the assignment
     * throws.
     */
    private lateinit var vehicles: List<Vehicle>

    private val referralCodes: MutableList<Voucher> = mutableListOf()

    private fun getUserVehicles() = viewModelScope.launch {
        vehiclesLoading.emit(true)
        vehicles = retryUntilSuccess { getUserVehicles.invoke() }

        // With no default or first vehicle, the state is still updated, with shouldAddVehicle set
        // to false.
        if (!isAnprCheckout) {
            getDefaultOrFirstVehicle()?.let { vehicle ->
                updateVehicleState(vehicle = vehicle)
            } ?: updateVehicleState(shouldAddVehicle = false)
        } else {
            val anprCheckoutVrn = anprVrn()

            // If no vehicle matches the ANPR registration, the vehicle state is left unchanged.
            vehicles.find { it.vrn == anprCheckoutVrn }?.let { vehicle ->
                updateVehicleState(vehicle = vehicle)
            }
        }

        vehiclesLoading.emit(false)
    }

    private fun getUserVouchers() = viewModelScope.launch {
        discountCodesLoading.emit(true)
        // Hourly bookings use short-term vouchers, all other rentals long-term ones
        val term = if (rentalType == RentalType.HOURLY) {
            AccountApi.VoucherTerm.SHORT_TERM
        } else {
            AccountApi.VoucherTerm.LONG_TERM
        }
        val vouchersResult = retryOnError(listOf(Unauthenticated)) { getUserVouchers.invoke(term) }

        // Any result that is not a Success falls back to an empty list, so a failed fetch shows
        // the redeem-code state.
        val vouchers = (vouchersResult as? Result.Success<List<Voucher>>)?.value ?: emptyList()
        Timber.d("# of vouchers received: ${vouchers.size}")

        if (vouchers.isNotEmpty()) {
            // Inserting at index 0 puts the fetched vouchers ahead of any codes already in the
            // list.
            referralCodes.addAll(index = 0, elements = vouchers)

            // copy is applied to the current value, so if _referralState was never set this
            // assigns null and no referral state appears.
            _referralState.value = _referralState.value?.copy(
                referralCodeText = selectTopVoucher(),
                viewState = PriceBreakdownView.ReferralState.SHOW_SELECTED_CODE
            )
        } else {
            _referralState.value = _referralState.value?.copy(
                referralCodeText = selectTopVoucher(),
                viewState = PriceBreakdownView.ReferralState.SHOW_REDEEM_CODE
            )
        }

        // Emitted in both branches, so observers always hear the current top voucher, which is
        // Voucher.NO_VOUCHER when none applies.
        eventSubject.onNext(UiEvent.ReferralCodeChanged(selectTopVoucher()))

        discountCodesLoading.emit(false)
    }

    private val cardsLoading = MutableStateFlow(false)

    private fun getUserCards() = viewModelScope.launch {
        cardsLoading.emit(true)
        val cards = retryUntilSuccess { getUserCards.invoke() }

        updatePaymentMethods(cards)

        // Runs after updatePaymentMethods(cards), so the default is read once the fetched cards
        // have been applied.
        _paymentMethod.value = getDefaultPaymentMethod()

        cardsLoading.emit(false)
    }

    companion object {

        private fun showCardPaymentLoading(viewModel: ConfirmPayViewModel, disposable: Disposable) {
            // postValue lets this be called from a background thread, and observers receive the
            // value on the main thread.
            viewModel._screenState.postValue(ScreenState.ShowLoading)
        }

        private fun showTokenPaymentLoading(viewModel: ConfirmPayViewModel, disposable: Disposable) {
            viewModel._screenState.postValue(ScreenState.ShowLoading)
        }
    }

    private fun onBookingSuccess(
        bookings: List<Booking>,
        isPaymentNeeded: Boolean = true
    ) {
        viewModelScope.launch {
            // A null result from bookingSuccess means nothing is logged or published.
            bookingSuccess(bookings, isPaymentNeeded)?.let { successData ->

                if (!isEditing) {
                    logPaymentSuccess(successData.paymentMethod.type())
                }

                _bookingSuccess.value = successData
            }
        }
    }

    private fun selectTopVoucher(): Voucher {
        val vouchers = vouchersForBookingPrice()

        // Falls back to the Voucher.NO_VOUCHER sentinel, so callers never get null.
        return vouchers.firstOrNull() ?: Voucher.NO_VOUCHER
    }
}
