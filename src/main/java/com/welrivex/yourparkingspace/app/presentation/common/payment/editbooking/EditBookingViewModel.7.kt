/*
 * Presentation state for editing or creating a booking, kept in LiveData holders for vehicle,
 * ANPR, referral, screen and booking-success state, with one-off UI events sent through a
 * PublishSubject. Vehicles and vouchers load in viewModelScope coroutines that raise and clear
 * their own StateFlow loading flags. Voucher loading reads rentalType, so that property must be
 * set before it runs. Payment subscriptions show loading through screen state, and a completed
 * booking is published as a BookingSuccess.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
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
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class EditBookingViewModel(
    val getUserVehicles: GetUserVehicles,
    val getUserVouchers: GetUserVouchers,
) : RxViewModel() {

    /**
     * Starts with no selected vehicle and TBC registrations allowed.
     */
    val _vehicleState = MutableLiveData(
        VehicleState(
            selectedVehicle = null,
            allowTbc = true,
        )
    )
    val _anprState = MutableLiveData(AnprSessionState())
    /**
     * Observers are notified only when the new state differs by equals from the last one.
     */
    val anprState = _anprState.distinctUntilChanged()

    /**
     * The referral layout stays hidden until vouchers have loaded.
     */
    val _referralState = MutableLiveData(
        ReferralViewState(
            isRefreshing = false,
            showReferralCodeLayout = PriceBreakdownView.ReferralState.HIDE,
            initialValue = null,
            redeemCodeToastMessage = null,
            checkBoxEnabled = null,
            showRedeemCodeToastMessage = null,
        )
    )

    private val _bookingSuccess = MutableLiveData<BookingSuccess>()
    val bookingSuccess: LiveData<BookingSuccess> = _bookingSuccess

    val _screenState = MutableLiveData<ScreenState>()
    /**
     * A PublishSubject reaches only current subscribers, so events sent before the UI subscribes
     * are lost.
     */
    val eventSubject = PublishSubject.create<UiEvent>()
    val vehiclesLoading = MutableStateFlow(false)
    val discountCodesLoading = MutableStateFlow(false)

    private var isEditing: Boolean = false

    private var isAnprCheckout: Boolean = false

    /**
     * Reassigned as a whole after each load rather than changed in place.
     */
    private var vehicles: List<Vehicle> = mutableListOf()

    private val referralCodes: MutableList<Voucher> = mutableListOf()

    lateinit var rentalType: RentalType

    private fun getUserVehicles() = viewModelScope.launch {
        vehiclesLoading.emit(true)
        // Replaces any earlier vehicle list with the fetched result.
        vehicles = retryUntilSuccess { getUserVehicles.invoke() }
        if (isEditing()) {
            // distinctBy keeps the first entry per id, so a fetched vehicle wins over the booked
            // copy: fetched [A(1), B(2)] plus booked B'(2) gives [A, B], and B' is still selected.
            getOriginalBooking().vehicle?.let {
                // Keep the booked vehicle in the list without duplicating it
                vehicles = vehicles.plus(it).distinctBy { it.id }
                updateVehicleState(it)
            }
        } else if (!isAnprCheckout()) {
            // When no vehicle is returned, the state records hasVehicles = false instead.
            getDefaultOrFirstVehicle()?.let {
                updateVehicleState(it)
            } ?: updateVehicleState(hasVehicles = false)
        } else {
            // ANPR checkout selects the vehicle whose vrn matches; with no match the vehicle state
            // is left as it was.
            anprVrn().let { anprVrn -> vehicles.find { it.vrn == anprVrn }?.let { updateVehicleState(it) } }
        }
        vehiclesLoading.emit(false)
    }

    private fun getUserVouchers() = viewModelScope.launch {
        discountCodesLoading.emit(true)

        // Only HOURLY rentals ask for short-term vouchers; every other rental type uses LONG_TERM.
        val voucherTerm = when (rentalType) {
            RentalType.HOURLY -> AccountApi.VoucherTerm.SHORT_TERM
            else -> AccountApi.VoucherTerm.LONG_TERM
        }

        // Any result that is not a Success, after the retry, becomes an empty list.
        val vouchers = (retryOnError(
            listOf(
                Unauthenticated,
            ),
        ) {
            getUserVouchers.invoke(
                voucherTerm,
            )
        } as? Result.Success<List<Voucher>>)?.value ?: listOf()

        Timber.d("# of vouchers received: ${vouchers.size}")

        if (vouchers.isNotEmpty()) {
            // Inserted at index 0, so fetched vouchers come before codes already held.
            referralCodes.addAll(0, vouchers)

            // Both branches set initialValue from selectTopVoucher; only the layout mode differs.
            _referralState.value = _referralState.value?.copy(
                showReferralCodeLayout = PriceBreakdownView.ReferralState.SHOW_SELECTED_CODE,
                initialValue = selectTopVoucher(),
            )
        } else {
            _referralState.value = _referralState.value?.copy(
                showReferralCodeLayout = PriceBreakdownView.ReferralState.SHOW_REDEEM_CODE,
                initialValue = selectTopVoucher(),
            )
        }

        // Announces the first held code, and sends nothing when the list is empty.
        referralCodes.firstOrNull()?.let { eventSubject.onNext(UiEvent.ReferralCodeChanged(it)) }

        discountCodesLoading.emit(false)
    }

    private fun onMakeCardPaymentSubscribe(disposable: Disposable) {
        // postValue hands the state to the main thread from whichever thread the subscription runs
        // on.
        _screenState.postValue(ScreenState.ShowLoading)
    }

    private fun onMakeTokenPaymentSubscribe(disposable: Disposable) {
        _screenState.postValue(ScreenState.ShowLoading)
    }

    private fun onBookingSuccess(
        bookings: List<Booking>,
        isPaymentNeeded: Boolean = true,
    ) {
        viewModelScope.launch {
            bookingSuccess(
                bookings = bookings,
                isPaymentNeeded = isPaymentNeeded,
            )?.let {
                _bookingSuccess.value = it
            }
        }
    }

    private fun selectTopVoucher(): Voucher {
        // Falls back to NONE_VOUCHER when no voucher fits the booking price.
        return vouchersForBookingPrice().firstOrNull() ?: Voucher.NONE_VOUCHER
    }

    fun allowTbcVrn(): Boolean {
        // Reports false until vehicle state exists.
        return _vehicleState.value?.allowTbc ?: false
    }

    fun anprState(): AnprSessionState? {
        return _anprState.value
    }

    // Books without a payment token, using placeholder token and reference values
    fun bookSpaceWithNoPayment(fragment: EditBookingFragment) {
        // Also marks the booking as not needing payment.
        bookSpaceWithToken(fragment, "null", "-", isPaymentNeeded = false)
    }

    sealed class ScreenState {
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
        /**
         * Carries the ErrorType the UI should show.
         */
        class Error(val type: ErrorType) : ScreenState()
    }
}
