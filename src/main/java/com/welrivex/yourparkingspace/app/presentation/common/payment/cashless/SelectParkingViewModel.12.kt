/*
 * Holds the checkout state for four cashless parking tabs (park now, short-term and long-term
 * pre-book, on exit), each in its own nullable MutableStateFlow. Each UI action launches a
 * coroutine in viewModelScope that copies the current tab value with a few fields changed and
 * emits the copy. When the tab holds null, the copy is null too, so the flow stays empty. The
 * to-be-confirmed licence plate path calls updatePresentedBookingModificationFlags before and
 * after changing a tab, then re-emits the presented tab. VRN confirmation goes one of two ways,
 * depending on whether an express user is set.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.data.space.api.models.User
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectParkingViewModel : ViewModel() {

    val event: Flow<Event>

    internal val _expressUser = MutableStateFlow<User?>(null)

    /**
     * The coroutine runs fetchVehicles with selectNewlyAdded and then clearTbcOptionTabState, one
     * after the other. The Job is returned so callers can wait for it or cancel it.
     */
    fun getNewlyAddedVehicle(): Job = viewModelScope.launch {
        fetchVehicles(selectNewlyAdded = true)
        clearTbcOptionTabState()
    }

    /**
     * This is true exactly when _expressUser holds null. onConfirmVrn uses it to choose between
     * findVehicle and updateExpressUserVrn.
     */
    val loggedIn: Boolean get() = _expressUser.value == null
    internal val _parkNow = MutableStateFlow<CashlessTab.ParkNow?>(null)
    internal val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    internal val _longTerm = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)
    internal val _onExit = MutableStateFlow<CashlessTab.OnExit?>(null)

    val tabs: Flow<List<Pair<CashlessTab, BookingQuote?>>>

    val vehicleState: Flow<VehicleState>

    fun onConfirmVrn(vrn: String) {
        if (loggedIn) findVehicle(vrn)
        else updateExpressUserVrn(vrn)
    }

    val promoCodeState: Flow<PromoCodeState>

    val expressMarketingConsent: Flow<Boolean>
    val loading: Flow<Boolean>

    val promoCodeEntryError: Flow<PromoCodeEntryError>

    val presentedCashlessTab: Flow<CheckoutTab?>

    fun longTermViewed() {
        viewModelScope.launch {
            // When there is no long-term tab, value?.copy yields null and null is emitted, so the
            // flow does not change.
            _longTerm.emit(_longTerm.value?.copy(viewed = true))
        }
    }

    fun parkNowViewed() {
        viewModelScope.launch {
            _parkNow.emit(_parkNow.value?.copy(viewed = true))
        }
    }

    fun onExitViewed() {
        viewModelScope.launch {
            _onExit.emit(_onExit.value?.copy(viewed = true))
        }
    }

    /**
     * This is the PreBook Long Term start date
     */
    fun setPreBookLongTermStartDate(time: Long) {
        viewModelScope.launch {
            // Setting a new start date also resets availability and quote to null, so nothing
            // worked out for the earlier date is kept.
            _longTerm.update {
                it?.copy(startDate = Date(time), availability = null, quote = null)
            }
        }
    }

    /**
     * This is the PreBook Long Term [intervalCount]
     */
    fun setPreBookLongTermIntervalCount(intervalCount: Int) = viewModelScope.launch {
        // The elvis return ends the coroutine when there is no long-term tab, so nothing is
        // emitted. Changing the count also clears the quote.
        _longTerm.emit(
            _longTerm.value
                ?.copy(intervalCount = intervalCount, quote = null)
                ?: return@launch
        )
    }

    fun setParkNowEndTime(time: Long) {
        viewModelScope.launch {
            applyParkNowEndTime(time)
        }
    }

    fun setOnExitEndTime(time: Long) {
        viewModelScope.launch {
            // Only endTime changes here. Unlike the park-now setter, the modification flags are
            // not refreshed.
            _onExit.emit(
                _onExit.value?.copy(endTime = Date(time))
            )
        }
    }

    fun deleteShortTermSession(index: Int) {
        viewModelScope.launch {
            // The sessions are read before the update. Any index outside the list removes nothing,
            // but every remaining session still has its error cleared. Example: [a, b, c] with
            // index 1 gives [a, c], each with error = null.
            val sessions = _shortTerm.value?.sessions ?: return@launch
            _shortTerm.update {
                it?.copy(
                    sessions = sessions.filterIndexed { i, _ -> i != index }
                        .map { session -> session.copy(error = null) }
                )
            }
        }
    }

    fun handleTbcVrnChange(tab: CheckoutTab, isTbcChecked: Boolean) {
        viewModelScope.launch {
            applyTbcVrnChange(tab, isTbcChecked)
        }
    }

    private suspend fun applyTbcVrnChange(tab: CheckoutTab, isTbcChecked: Boolean) {
        // The flags are refreshed both before and after the tab changes, so they reflect the state
        // on each side of the change.
        updatePresentedBookingModificationFlags()
        when (tab) {
            is CheckoutTab.ParkNowPrebook -> {
                applyParkNowTbcState(isTbcChecked)
            }

            is CheckoutTab.ShortTermPrebook -> {
                _shortTerm.value?.copy(
                    tbcLicensePlate = isTbcChecked,
                    viewed = true
                )?.also { _shortTerm.emit(it) }
            }

            is CheckoutTab.LongTermPrebook -> {
                _longTerm.value?.copy(
                    tbcLicensePlate = isTbcChecked,
                    viewed = true
                )?.also { _longTerm.emit(it) }
            }

            is CheckoutTab.OnExitTab -> {
                _onExit.value?.copy(
                    tbcLicensePlate = isTbcChecked,
                    viewed = true
                )?.also { _onExit.emit(it) }
            }

            else -> Unit
        }
        // setFreeLicensePlates runs only when TBC is checked, and only after the chosen tab has
        // been updated.
        if (isTbcChecked) setFreeLicensePlates()
        updatePresentedBookingModificationFlags()
        val presented = _presentedCashlessTab.value
        if (presented == tab) {
            // Re-emit the tab so collectors see the updated flags
            _presentedCashlessTab.emit(null)
            _presentedCashlessTab.emit(tab)
        }
    }

    private fun applyParkNowTbcState(isTbcChecked: Boolean) {
        val tab = _parkNow.value ?: return
        // When TBC is unchecked, the plate is chosen in this order: parkNowFallbackLicensePlate,
        // then the tab's own plate, skipping any that is null or blank, and TBC_VRN if both are
        // empty. Example: a blank fallback and a plate of "AB12" give "AB12".
        val resolvedLicensePlate = if (isTbcChecked) {
            TBC_VRN
        } else {
            parkNowFallbackLicensePlate.takeUnless { it.isNullOrBlank() }
                ?: tab.licensePlate.takeUnless { it.isNullOrBlank() }
                ?: TBC_VRN
        }
        // The value is assigned directly, without suspending. Toggling TBC resets edited to false,
        // while applyParkNowEndTime sets it to true.
        _parkNow.value = tab.copy(
            tbc = isTbcChecked,
            tbcLicensePlate = isTbcChecked,
            licensePlate = resolvedLicensePlate,
            edited = false,
            viewed = true
        )
    }

    private suspend fun applyParkNowEndTime(endTime: Long) {
        updatePresentedBookingModificationFlags()
        // This marks the park-now tab as edited with the new end time. When the tab is null, null
        // is emitted.
        _parkNow.emit(
            _parkNow.value
                ?.copy(
                    edited = true,
                    endTime = Date(endTime)
                )
        )
        updatePresentedBookingModificationFlags()
    }
}
