/*
 * Backs the bookings screen with login state as LiveData, a tooltip StateFlow and a refresh of
 * locally stored bookings. On creation it starts a Remote Config fetch and collects the auth flow,
 * so every login change re-evaluates the promotion tooltip. TooltipController supplies the rules
 * and builds the tooltip, and the result goes into mutableTooltip for the UI to observe.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.TooltipController

class BookingsViewModel(
    private val bookingRepository: BookingRepository,
    private val tooltipManager: TooltipController,
    appState: AppState
) : ViewModel() {
    val loggedIn: LiveData<Boolean> = appState.authFlow.asLiveData()

    private val mutableTooltip = MutableStateFlow<Tooltip?>(null)
    val tooltipState: StateFlow<Tooltip?> = mutableTooltip.asStateFlow()

    init {
        // The returned task is not awaited, so construction continues without waiting for the
        // fetch.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()

        viewModelScope.launch {
            appState.authFlow.collectLatest(::showPromotionTooltip)
        }
    }

    fun dismissTooltip() = tooltipManager.hide()

    fun refreshLocalBookings(): Job =
        viewModelScope.launch {
            bookingRepository.refreshLocalBookings()
        }

    private fun showPromotionTooltip(isLoggedIn: Boolean) {
        tooltipManager.useInlineTooltip(YpsTooltip.BOOKING_PROMOTION, { rules ->
            val tooltip = if (!isLoggedIn && !rules.activeWhenNotLoggedIn) {
                null
            } else {
                tooltipManager.buildTooltip(YpsTooltip.BOOKING_PROMOTION)
            }
            // Publishing null clears any tooltip currently shown from tooltipState.
            mutableTooltip.update { tooltip }
        })
    }
}
