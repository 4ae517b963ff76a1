/*
 * Turns checkout UI requests into one-shot events and keeps a little screen state. Each show
 * method launches a coroutine in viewModelScope that sends an Event into _event, which the view
 * receives to open a dialog or picker. Alongside that, it holds the selected tab, the session
 * index of the last time picker, and the express user whose marketing consent can be changed.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Voucher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Launchers that send dialog and picker events to the view, plus the tab and
// marketing-consent updates.
class SelectParkingViewModel : ViewModel() {

    /**
     * Set only by updateCurrentTab; reading it before that first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentTab: CheckoutTab

    /**
     * Stays 0 until showTimePicker runs, so a picker result can be tied to the session it was
     * opened for.
     */
    private var currentSessionIndex: Int = 0

    /**
     * With capacity 1, a second send suspends its coroutine until the view has received the first
     * event, so events queue up rather than being dropped.
     */
    internal val _event = Channel<Event>(capacity = 1)

    /**
     * Starts as null; only a user set from outside this class can have its consent changed.
     */
    internal val _expressUser = MutableStateFlow<User?>(null)

    fun showParkNowDurationDialog(currentDuration: Int) = viewModelScope.launch {
        _event.send(Event.ParkNowDurationDialog(currentDuration = currentDuration))
    }

    fun showParkNowEndDatePicker(time: Long) = viewModelScope.launch {
        _event.send(Event.ShowParkNowEndDatePicker(time))
    }

    fun showMonthlyStartDatePicker(time: Long) = viewModelScope.launch {
        _event.send(Event.ShowMonthlyStartDatePicker(time))
    }

    // Remembers which session the picker was opened for before showing it.
    fun showTimePicker(
        sessionIndex: Int,
        time: Long,
        minTime: Long,
        maxTime: Long,
        isStart: Boolean,
        isOnExit: Boolean
    ) = viewModelScope.launch {
        // Stored before the send, so the index is already in place while the send waits for a full
        // buffer to drain.
        currentSessionIndex = sessionIndex
        _event.send(Event.ShowTimePicker(time, minTime, maxTime, isStart, isOnExit))
    }

    fun showSeasonDurationSelectionDialog(options: List<SeasonDurationOption>) = viewModelScope.launch {
        _event.send(Event.SeasonDurationSelectionDialog(options))
    }

    fun showPriceGuaranteeDialog() = viewModelScope.launch {
        _event.send(Event.PriceGuarantee)
    }

    fun showServiceFeeDialog(monthly: Boolean) = viewModelScope.launch {
        _event.send(Event.ServiceFeeDialog(monthly))
    }

    fun showPromoCodeSelectionDialog(vouchers: List<Voucher>) = viewModelScope.launch {
        _event.send(Event.PromoCodeSelectionDialog(vouchers))
    }

    fun showVehicleSelectionDialog(options: List<VehicleOption>) = viewModelScope.launch {
        _event.send(Event.VehicleSelectionDialog(options))
    }

    fun updateCurrentTab(newTab: CheckoutTab) = viewModelScope.launch {
        currentTab = newTab
    }

    fun updateExpressUserMarketingConsent(given: Boolean) = viewModelScope.launch {
        // When no user is held, null is emitted again, so the consent value is not kept.
        _expressUser.emit(_expressUser.value?.copy(marketingConsent = given))
    }

}
