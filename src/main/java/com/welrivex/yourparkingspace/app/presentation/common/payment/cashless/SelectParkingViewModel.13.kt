/*
 * Holds the state behind a cashless parking selection screen: a loading flag, an optional
 * short-term pre-book tab with its list of sessions, and a channel of one-off events. setup must
 * run first, since it fills the lateinit space details, currency and price format and builds the
 * tabs before clearing the loading flag. The start and end time setters each rebuild only the
 * session at currentSessionIndex and emit a copied tab, so the flow gets a new value rather than a
 * mutated one. Dialog and login requests go out through the channel, whose default rendezvous
 * capacity suspends each sender until a collector takes the event.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SelectParkingViewModel : ViewModel() {

    private val _event = Channel<Event>()
    private val _loading = MutableStateFlow(false)
    private val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    /**
     * Index of the session the time setters edit; it stays 0 here, so they always edit the first
     * session.
     */
    private var currentSessionIndex = 0
    /**
     * These are assigned inside setup's coroutine, so reading one before that coroutine runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currency: Currency
    private lateinit var spaceDetails: SpaceDetails
    private lateinit var priceFormat: NumberFormat

    fun setPreBookShortTermEndTime(time: Long) = viewModelScope.launch {
        // With no tab yet, or no session at the index, the call does nothing.
        val shortTerm = _shortTerm.value ?: return@launch
        val currentSession = shortTerm.sessions.getOrNull(currentSessionIndex) ?: return@launch

        // Changing the time clears the session's third to fifth fields
        val updatedSession = currentSession.copy(
            currentSession.start,
            Date(time),
            null,
            null,
            null
        )

        // Builds a new list that swaps in one entry; with three sessions and index 0, entries 1
        // and 2 pass through unchanged.
        val updatedSessions = shortTerm.sessions.mapIndexed { index, item ->
            if (index == currentSessionIndex) updatedSession else item
        }

        _shortTerm.emit(shortTerm.copy(sessions = updatedSessions))
    }

    fun setPreBookShortTermStartTime(time: Long) = viewModelScope.launch {
        val shortTerm = _shortTerm.value ?: return@launch
        val currentSession = shortTerm.sessions.getOrNull(currentSessionIndex) ?: return@launch
        // The new start is taken as given, while the end is whatever BookingHelper.validateEndTime
        // returns for the new start and the current end, both in epoch milliseconds.
        val endTime = BookingHelper.validateEndTime(time, currentSession.end.time)

        // Changing the time clears the session's third to fifth fields
        val updatedSession = currentSession.copy(
            Date(time),
            Date(endTime),
            null,
            null,
            null
        )

        val updatedSessions = shortTerm.sessions.mapIndexed { index, item ->
            if (index == currentSessionIndex) updatedSession else item
        }

        _shortTerm.emit(shortTerm.copy(sessions = updatedSessions))
    }

    fun setup(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails,
        entryPoint: CashlessEntryPoint
    ) {
        viewModelScope.launch {
            _loading.emit(true)
            // The qualifier is needed because the parameter of the same name shadows the property.
            this@SelectParkingViewModel.spaceDetails = spaceDetails
            currency = spaceDetails.currency
            priceFormat = NumberFormat.getCurrencyInstance(currency.getLocale())
            generateCashlessTabs(
                spaceDetails = spaceDetails,
                rentalDetails = rentalDetails,
                entryPoint = entryPoint
            )

            // ANPR vehicle observation starts only for post-pay spaces, and before loading is
            // cleared.
            if (spaceDetails.postPayAnpr) observeAnprVehicle()
            _loading.emit(false)
        }
    }

    fun shortTermViewed() {
        viewModelScope.launch {
            // With no tab, this emits null again, which leaves the flow's value unchanged.
            _shortTerm.emit(_shortTerm.value?.copy(viewed = true))
        }
    }

    fun showBillingFrequencyDialog(depositRequired: Boolean, seasonalBooking: Boolean) =
        viewModelScope.launch {
            _event.send(Event.BillingFrequencyDialog(depositRequired, seasonalBooking))
        }

    fun showFirstBillingDateDialog() = viewModelScope.launch {
        _event.send(Event.FirstBillingDateDialog)
    }

    fun showLoginDialog() = viewModelScope.launch {
        _event.send(Event.Login)
    }
}
