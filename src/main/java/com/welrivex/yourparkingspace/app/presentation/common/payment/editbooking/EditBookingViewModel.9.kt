/*
 * Edit-booking screen state is held in LiveData fields and updated by coroutines launched in
 * viewModelScope. Reloading vehicles and requesting a referral quote each switch their own loading
 * flag. readyToPay combines those flags with totalPriceLoading and is true only while all three
 * are false. Referral requests need a pre-discount value and return early without changing any
 * state when there is none. originalBooking and spaceDetails are lateinit, so they must be
 * assigned before any code reads them.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView.ReferralState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote.CodeNotApplicable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class EditBookingViewModel @Inject constructor(
    private val getReferralQuote: GetReferralQuote
) : RxViewModel() {

    lateinit var originalBooking: Booking
    lateinit var spaceDetails: SpaceDetails

    /**
     * These fields are exposed as read-only LiveData but created as MutableLiveData with no
     * initial value, so observers get nothing until a value is posted.
     */
    val vehicleState: LiveData<VehicleState> = MutableLiveData()
    val parkingSessions: LiveData<List<ParkingSession>> = MutableLiveData()
    val siteIdState: LiveData<SiteIdViewState> = MutableLiveData()
    val paymentMethod: LiveData<PaymentMethod> = MutableLiveData()
    val referralState: LiveData<ReferralViewState> = MutableLiveData()
    val screenState: LiveData<ScreenState> = MutableLiveData()

    private val _discountQuoteLoading = MutableStateFlow(false)
    /**
     * The flow is collected on Dispatchers.Default only while this LiveData is observed, and it
     * starts from false.
     */
    val updatedQuoteLoading: LiveData<Boolean> = _discountQuoteLoading.asLiveData(Dispatchers.Default)

    /**
     * Only getNewlyAddedVehicle changes this flag, and it feeds readyToPay directly as a flow.
     */
    private val vehiclesLoading = MutableStateFlow(false)

    /**
     * Starting at false lets readyToPay emit true before any price load begins.
     */
    val totalPriceLoading: LiveData<Boolean> = MutableLiveData(false)
    val priceAndServiceFeeLoading: LiveData<Boolean> = MutableLiveData(false)

    // Payment is only possible once nothing is loading any more
    val readyToPay: LiveData<Boolean> = combine(
        updatedQuoteLoading.asFlow(),
        vehiclesLoading,
        totalPriceLoading.asFlow()
    ) { updatedQuoteLoading, vehiclesLoading, totalPriceLoading ->
        !updatedQuoteLoading && !vehiclesLoading && !totalPriceLoading
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * NONE_VOUCHER stays last because new codes are inserted before it. For example, [NONE]
     * becomes [A, NONE] after adding A, then [A, B, NONE] after adding B.
     */
    private val referralCodes = mutableListOf<Voucher>(Voucher.NONE_VOUCHER)

    private var vehicles = emptyList<Vehicle>()

    /**
     * The Job is returned so a caller can wait for or cancel the reload. vehiclesLoading stays
     * true until retryUntilSuccess returns, so readyToPay stays false for that whole time.
     */
    fun getNewlyAddedVehicle(): Job = viewModelScope.launch {
        vehiclesLoading.emit(true)

        val vehicles = retryUntilSuccess(
            block = ::userVehicles
        )

        // The qualified this is needed because the local vals named vehicles shadows the field.
        this@EditBookingViewModel.vehicles = vehicles

        // The last vehicle in the list is the one selected. An empty list leaves the vehicle state
        // unchanged.
        vehicles.lastOrNull()?.let {
            updateVehicleState(vehicle = it, clearVehicleSelection = true)
        }

        vehiclesLoading.emit(false)
    }

    /**
     * With no newVoucher, the quote is recomputed for the current selection. If there is no
     * selection, or the selection is NONE_VOUCHER, the method returns before the loading flag is
     * set.
     */
    fun getReferralQuote(newVoucher: Voucher? = null) {
        viewModelScope.launch {
            val preDiscountDurationValue = getPreDiscountValue() ?: return@launch
            val activeVoucher = newVoucher ?: selectedVoucher()?.takeUnless { it == Voucher.NONE_VOUCHER } ?: return@launch

            // The flag is raised only after both early returns, so an early exit cannot leave it
            // stuck at true.
            _discountQuoteLoading.emit(true)

            when (val result = retryOnError(
                recoverableFailures = listOf(CodeNotApplicable()),
                block = referralQuoteResult(activeVoucher, preDiscountDurationValue)
            )) {
                is Result.Success -> {
                    applyReferralQuote(result.value)

                    // referralCodes starts with NONE_VOUCHER, so the list is never empty here.
                    if (newVoucher != null) {
                        // Insert the new code before the last entry of the list
                        referralCodes.add(referralCodes.size - 1, newVoucher)

                        updateReferralState(
                            screenState = ReferralState.SHOW_SELECTED_CODE,
                            selectedVoucher = newVoucher,
                        )
                    }
                }

                is Result.Error -> if (newVoucher != null) {
                    // Errors are reported only for a newly entered code. A failed re-quote of the
                    // existing selection leaves the referral state untouched.
                    updateReferralState(
                        screenState = ReferralState.NEW_CODE_ADDED_NOT_APPLIED,
                        referralCode = newVoucher.code,
                        errorMessage = (result.type as? CodeNotApplicable)?.message ?: ""
                    )
                }
            }

            _discountQuoteLoading.emit(false)
        }
    }

    /**
     * Unlike getReferralQuote, this path never sets _discountQuoteLoading, so it does not hold
     * readyToPay false. Any result other than Success is shown as an invalid code, echoing the
     * code that was entered.
     */
    fun getReferralQuoteExpress(code: String) {
        viewModelScope.launch {
            val preDiscountDurationValue = getPreDiscountValue() ?: return@launch

            when (val result = retryOnError(
                recoverableFailures = listOf(CodeNotApplicable()),
                block = referralQuoteExpressResult(code, preDiscountDurationValue)
            )) {
                is Result.Success -> {
                    applyReferralQuote(result.value)

                    updateReferralState(
                        screenState = ReferralState.ADD_NEW_CODE,
                        expressSelectedVoucher = result.value.voucher
                    )
                }
                else -> {
                    updateReferralState(
                        screenState = ReferralState.NEW_CODE_INVALID_ERROR,
                        referralCode = code,
                    )
                }
            }
        }
    }

    /**
     * These screen-level states are separate from the referral and vehicle states and are posted
     * through screenState.
     */
    sealed class ScreenState {
        class Error(val type: ErrorType) : ScreenState()
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
    }
}
