/*
 * Holds the cashless parking selection state as one MutableStateFlow per tab, plus the express
 * user and the promo code state. Each observer launches in viewModelScope, combines a tab flow
 * with promo code state and hands the result to a collector through collectLatest, so a newer
 * emission cancels work still running for an older one. One-off UI events, such as error dialogs,
 * go through a buffered channel.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.data.space.api.models.ExpressVehicle
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetExpressUser
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import java.util.Date
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// This file shows part 10 of 15 of the SelectParkingViewModel class. This part holds the
// voucher lookups, the space details fetch, the login, anpr, on-exit, park-now and pre-book
// observers, and the code that adds a short-term session. The members below are declared
// in other parts of the class and are used here:
//   private suspend fun getVouchers(voucherTerm: AccountApi.VoucherTerm): List<Voucher>
//   val promoCodeState: Flow<PromoCodeState>
//   fun showServiceFeeDialog(monthly: Boolean = false): Job
//   fun showTimePicker(sessionIndex: Int, time: Long, minTime: Long, maxTime: Long, isStart: Boolean, isOnExit: Boolean = false): Job
//   abstract class Event
class SelectParkingViewModel(
    private val getExpressUser: GetExpressUser,
    private val getSpaceDetails: GetSpaceDetails,
    private val isAuthenticated: IsAuthenticated,
) : ViewModel() {

    /**
     * BUFFERED lets send return without waiting for a receiver until the default buffer fills.
     */
    private val _event = Channel<Event>(Channel.BUFFERED)

    /**
     * Starts as null, and stays null until a user is set, because updateExpressUserVrn only copies
     * a non-null value.
     */
    private val _expressUser = MutableStateFlow<User?>(null)

    /**
     * Emits null when there is no user or the user has no express vehicle.
     */
    private val bookingVrn = getExpressUser().map { it?.expressVehicle?.registrationNumber }

    private val _promoCodeState = MutableStateFlow(FullPromoCodeState())

    private val _parkNow = MutableStateFlow(CashlessTab.ParkNow())
    private val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    private val _longTerm = MutableStateFlow(PreBookTab.LongTermCashlessTab())
    private val _onExit = MutableStateFlow(CashlessTab.OnExit())

    private suspend fun getLongTermVouchers(): List<Voucher> =
        getVouchers(AccountApi.VoucherTerm.LONG_TERM)

    private suspend fun getShortTermVouchers(): List<Voucher> =
        getVouchers(AccountApi.VoucherTerm.SHORT_TERM)

    /**
     * retryUntilSuccess keeps calling the use case until it succeeds, so this can suspend
     * indefinitely.
     */
    private suspend fun getSpaceDetails(id: Long): SpaceDetails =
        retryUntilSuccess { getSpaceDetails.execute(id) }

    private fun observeLoginStatus() {
        viewModelScope.launch {
            // collectLatest cancels the previous collector run whenever the authentication state
            // changes.
            isAuthenticated.authenticatedFlow()
                .collectLatest(loginStatusCollector(this@SelectParkingViewModel))
        }
    }

    private fun observePreBookLongTerm() {
        viewModelScope.launch {
            // This observer combines with _promoCodeState directly, while park-now and on-exit use
            // promoCodeState.
            combine(_longTerm, _promoCodeState, preBookLongTermCombiner())
                .collectLatest(preBookLongTermCollector(this@SelectParkingViewModel))
        }
    }

    private fun observeParkNow() {
        viewModelScope.launch {
            combine(_parkNow, promoCodeState, parkNowCombiner())
                .collectLatest(parkNowCollector(this@SelectParkingViewModel))
        }
    }

    private fun observeOnExit() {
        viewModelScope.launch {
            combine(_onExit, promoCodeState, onExitCombiner())
                .collectLatest(onExitCollector(this@SelectParkingViewModel))
        }
    }

    private fun observeAnprVehicle() {
        viewModelScope.launch {
            bookingVrn.collectLatest(anprVehicleCollector(this@SelectParkingViewModel))
        }
    }

    private fun updateExpressUserVrn(vrn: String) = viewModelScope.launch {
        // If no user is held, the safe call leaves the value null and nothing is updated.
        _expressUser.value = _expressUser.value?.copy(
            expressVehicle = ExpressVehicle(vrn)
        )
    }

    /**
     * Reads the current snapshot only, so callers do not see later voucher changes.
     */
    private fun getSelectedVoucher() = _promoCodeState.value.selectedVoucher

    /**
     * Sessions must be non-empty when below the limit, because last() is called on them.
     */
    fun addShortTermSession(maxSessions: Int) {
        viewModelScope.launch {
            // Returns silently when there is no short-term tab or it has no session list.
            val shortTerm = _shortTerm.value ?: return@launch
            val sessions = shortTerm.sessions ?: return@launch
            if (sessions.size < maxSessions) {
                val lastSession = sessions.last()
                val duration = lastSession.end.time - lastSession.start.time
                // Start the new session on the first whole day after the last session's length
                val newStartTime = ((duration / 86400000) + 1) * 86400000 + lastSession.start.time
                // Each added session defaults to two hours long.
                val newEndTime = (newStartTime + 2.hours.inWholeMilliseconds)
                val startDate = Date(newStartTime)
                val endDate = Date(newEndTime)
                val session = ShortTermSession(startDate, endDate)
                val updated = _shortTerm.value?.copy(sessions = sessions + session)
                _shortTerm.emit(updated)
            } else {
                // Reached when the list already holds maxSessions or more entries.
                _event.send(Event.ErrorDialog(R.string.error_max_sessions_dialog_message))
            }
        }
    }

}
