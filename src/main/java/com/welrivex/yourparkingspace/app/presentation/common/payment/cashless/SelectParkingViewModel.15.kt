/*
 * Holds the cashless parking selection state in three state flows and defines the one-shot events
 * the screen reacts to. Each update method launches a coroutine on viewModelScope, reads the
 * current flow value and emits a copy with one field changed. The flows are lateinit and never
 * assigned in this class, so they must be set before any update runs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SelectParkingViewModel : ViewModel() {

    /**
     * These internal flows are assigned from outside the class, and reading one before that throws
     * UninitializedPropertyAccessException inside the launched coroutine.
     */
    internal lateinit var _parkNow: MutableStateFlow<CashlessTab.ParkNow?>
    internal lateinit var _promoCodeState: MutableStateFlow<FullPromoCodeState>
    internal lateinit var _vehicles: MutableStateFlow<List<Vehicle>?>

    private var availableProducts: List<Product>? = null

    /**
     * When the current value is null, the safe-call copy is also null, so null is emitted and the
     * new duration is dropped rather than creating a ParkNow.
     */
    fun updateParkNowDuration(mins: Int) {
        viewModelScope.launch {
            _parkNow.emit(_parkNow.value?.copy(minutes = mins))
        }
    }

    /**
     * The promo state flow is non-nullable, so the copy always applies and only selectedVoucher
     * changes.
     */
    fun updateSelectedVoucher(voucher: Voucher) {
        viewModelScope.launch {
            _promoCodeState.emit(_promoCodeState.value.copy(selectedVoucher = voucher))
        }
    }

    /**
     * Returns the Job so a caller can join it before reading the list again. Replacement matches
     * on id: for ids [1, 2] and an incoming vehicle with id 2, the result is [old 1, new 2]. A
     * null list emits nothing, and every entry sharing the id is replaced.
     */
    fun updateVehicle(vehicle: Vehicle): Job = viewModelScope.launch {
        val vehicles = _vehicles.value ?: return@launch
        _vehicles.emit(vehicles.map { v -> if (v.id == vehicle.id) vehicle else v })
    }

    /**
     * Int variants carry string resource ids and String variants carry ready text, so errors can
     * come from resources or raw messages.
     */
    sealed class Event {
        class ErrorToast(val stringResId: Int) : Event()
        class ErrorToastString(val text: String) : Event()
        class ErrorDialog(val stringResId: Int) : Event()
        class ErrorDialogString(val text: String) : Event()
        class VehicleSelectionDialog(val options: List<VehicleOption>) : Event()
        class ParkNowDurationDialog(val currentDuration: Int) : Event()
        class ShowTimePicker(
            val time: Long,
            val minTime: Long,
            val maxTime: Long,
            val isStart: Boolean,
            val isOnExit: Boolean
        ) : Event()

        class ShowParkNowEndDatePicker(val time: Long) : Event()
        class ShowMonthlyStartDatePicker(val time: Long) : Event()
        class PromoCodeSelectionDialog(val options: List<ReferralOption>) : Event()
        class SeasonDurationSelectionDialog(val options: List<SeasonDurationOption>) : Event()
        class ShowConfirmAndPay(
            val vehicleSelectionDetails: VehicleSelectionDetails,
            val shortTermParkingSessions: List<ShortTermSession>?,
            val longTermParkingDetails: LongTermParkingDetails?,
            val bookingQuote: BookingQuote,
            val promoCode: String?
        ) : Event()

        /**
         * Carries the same payload as ShowConfirmAndPay plus the product list. Short-term sessions
         * and long-term details are nullable, so either may be absent.
         */
        class ToSelectSpaceExtras(
            val availableProducts: List<Product>,
            val vehicleSelectionDetails: VehicleSelectionDetails,
            val shortTermParkingSessions: List<ShortTermSession>?,
            val longTermParkingDetails: LongTermParkingDetails?,
            val bookingQuote: BookingQuote,
            val promoCode: String?
        ) : Event()

        class NewVehicleDetails(val data: VehicleData, val vrn: String) : Event()
        class ServiceFeeDialog(val monthly: Boolean) : Event()

        object Login : Event()
        object PriceGuarantee : Event()
        object FirstBillingDateDialog : Event()
        /**
         * The only data class among the events, so two instances with equal id lists compare
         * equal.
         */
        data class ParkingInfo(val stringResIds: List<Int>): Event()

        class BillingFrequencyDialog(
            val depositRequired: Boolean,
            val seasonalBooking: Boolean
        ) : Event()
    }
}
