/*
 * Holds selection state for a parking-space booking screen: a loading flag, the chosen vehicle and
 * optional short- and long-term pre-book tab states, each kept in a state flow, plus a buffered
 * channel of one-off events. Public methods launch coroutines in viewModelScope, so every flow
 * write and event send happens asynchronously. Choosing a vehicle stores it and then resets the
 * TBC flag on both pre-book tabs. Private helpers wrap the ANPR-session and referral-quote use
 * cases in retry helpers, and the vehicle lookup raises the loading flag around its event.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.AnprSession
import com.welrivex.yourparkingspace.domain.models.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectParkingViewModel(
    private val getSpaceDetails: GetSpaceDetails,
    private val getReferralQuote: GetReferralQuote,
    private val getAnprSession: GetAnprSession
) : ViewModel() {

    /**
     * Each event is received by only one collector, and the buffer lets sends from launched
     * coroutines proceed without waiting for that collector.
     */
    private val _event = Channel<Event>(Channel.BUFFERED)

    private val _loading = MutableStateFlow(false)

    /**
     * Stays null until a vehicle is chosen.
     */
    private val _selectedVehicle = MutableStateFlow<Vehicle?>(null)

    /**
     * Null when there is no short-term tab, and the copy-based updates leave it null.
     */
    private val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)

    private val _longTerm = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)

    /**
     * The result keeps the length and order of tabPairs, duplicates included, and the quotes are
     * ignored. For example, [ParkNow, OnExit] gives [park_now_info, on_exit_info].
     */
    fun showParkingOptionInfo(tabPairs: List<Pair<CashlessTab, BookingQuote>>) {
        val infoList = tabPairs.map {
           // Used as an expression with no else branch, so any new tab subtype needs its own
           // branch here.
           when (it.first) {
               is CashlessTab.ParkNow -> R.string.cashless_tab_park_now_info
               is CashlessTab.PreBook -> R.string.cashless_tab_pre_book_info
               is CashlessTab.OnExit -> R.string.cashless_tab_on_exit_info
           }
        }
        viewModelScope.launch {
            _event.send(Event.ParkingInfo(infoList))
        }
    }

    fun updateSelectedVehicle(vehicle: Vehicle) {
        viewModelScope.launch {
            _selectedVehicle.emit(vehicle)
        }
        // Runs in its own launched coroutine, separate from the emit above.
        clearTbcOptionTabState()
    }

    // Resets the TBC option flag on both pre-book tabs, if they exist
    private fun clearTbcOptionTabState() {
        viewModelScope.launch {
            // update applies the copy atomically, and a null tab stays null.
            _shortTerm.update {
                it?.copy(
                    isTbcSelected = false,
                )
            }

            _longTerm.update {
                it?.copy(
                    isTbcSelected = false,
                )
            }
        }
    }

    private suspend fun fetchAnprSession(spaceId: Long, vrn: String): Result<AnprSession> =
        retryOnError(listOf(GetAnprSession.AnprSessionNotFound)) {
            getAnprSession.execute(spaceId, vrn)
        }

    /**
     * Differs from the short-term variant only by requesting BookingType.LONG.
     */
    private suspend fun fetchLongTermVoucherQuote(spaceId: Long, value: Double, code: String): Result<ReferralQuote> =
        retryOnError(listOf(GetReferralQuote.CodeNotApplicable(""))) {
            getReferralQuote.execute(
                spaceId,
                code,
                com.welrivex.yourparkingspace.data.space.api.models.BookingType.LONG,
                value
            )
        }

    private suspend fun fetchShortTermVoucherQuote(spaceId: Long, value: Double, code: String): Result<ReferralQuote> =
        retryOnError(listOf(GetReferralQuote.CodeNotApplicable(""))) {
            getReferralQuote.execute(
                spaceId,
                code,
                com.welrivex.yourparkingspace.data.space.api.models.BookingType.SHORT,
                value
            )
        }

    /**
     * Returns the Job so a caller can cancel or join the lookup.
     */
    private fun findVehicle(vrn: String): Job = viewModelScope.launch {
        _loading.emit(true)
        val vehicleData: VehicleData = retryUntilSuccess { fetchVehicleInformation(getVehicleInformation, vrn) }!!
        _event.send(Event.NewVehicleDetails(vehicleData, vrn))
        // Cleared only after the vehicle event has been sent.
        _loading.emit(false)
    }
}
