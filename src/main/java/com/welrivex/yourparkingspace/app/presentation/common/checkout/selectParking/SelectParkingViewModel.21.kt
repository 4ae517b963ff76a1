package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.CustomInterval
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts

import java.text.NumberFormat
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import unnamed.AnalyticsManager
import unnamed.CashlessEvent
import unnamed.TooltipManager

/**
 * Drives the select-parking checkout screen. UI requests become ViewModelEvent values sent on a
 * channel from coroutines in viewModelScope, so pending sends are cancelled when the ViewModel is
 * cleared.
 */
class SelectParkingViewModel @Inject constructor(
    private val getUser: GetUser,
    private val userVehiclesUseCase: GetUserVehicles,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val shortTermQuoteUseCase: GetShortTermQuote,
    private val ltQuoteUseCase: GetLongTermQuote,
    private val vehicleInformationUseCase: GetVehicleInformation,
    private val searchForProducts: SearchForProducts,
    private val allDayUpsellQuoteUseCase: GetAllDayUpsellQuote,
    private val analyticsManager: AnalyticsManager,
    private val state: SelectParkingState,
    private val allDayUpsellState: AllDayUpsellState,
    private val refreshVehicleData: RefreshVehicleData,
    private val configManager: ConfigManager,
    private val tooltipManager: TooltipManager,
    private val dispatcher: CoroutineDispatcher,

    ) : ViewModel() {

    /**
     * The events that the viewmodel will emit.
     */
    sealed class ViewModelEvent {
        class ShowDepositDialog(val depositRequired: Boolean, val seasonalBooking: Boolean) : ViewModelEvent()

        class ShowStringDialog(val stringResId: Int) : ViewModelEvent()

        /**
         * message starts null and is only set after construction, so receivers must handle a null
         * message.
         */
        class ShowMessageDialog() : ViewModelEvent() {
            var message: String? = null
        }

        /**
         * selectedDuration defaults to 0 until assigned after construction.
         */
        class ShowDurationPicker() : ViewModelEvent() {
            var selectedDuration: Int = 0
        }

        class ShowTitleDialog() : ViewModelEvent() {
            var title: String? = null
        }

        class ShowVehicleDialog(val data: VehicleData, val vrn: String) : ViewModelEvent()

        class ShowParkNowDurationDialog(
            val currentDuration: Int,
            val customIntervals: List<CustomInterval>,
        ) : ViewModelEvent()

        class ShowReferralDialog(val options: List<ReferralOption>) : ViewModelEvent()

        class ShowSeasonDurationDialog(val options: List<SeasonDurationOption>) : ViewModelEvent()

        class ShowMonthlyToggle(val monthly: Boolean) : ViewModelEvent()

        /**
         * shortTermParkingSessions and longTermParkingDetails are both nullable, so a summary may
         * carry either, both or neither.
         */
        class ShowBookingSummary(
            val vehicleSelectionDetails: VehicleSelectionDetails,
            val shortTermParkingSessions: List<ShortTermSession>?,
            val longTermParkingDetails: LongTermParkingDetails?,
            val bookingQuote: BookingQuote,
            val promoCode: String?,
        ) : ViewModelEvent()

        class ShowVehicleOptions(val options: List<VehicleOption>) : ViewModelEvent()

        /**
         * Data classes compare by value, while the plain event classes compare by identity.
         */
        data class ShowMonthlyPlanInfoDialog(val planType: LtPlanType) : ViewModelEvent()
        data class ShowMonthlyPlanOptionsDialog(val monthlyPlanOptions: List<LtPlanType>, val selectedTypeId: Int) : ViewModelEvent()

        /**
         * time is passed through unchanged to the picker.
         */
        class ShowStartTimePicker(val time: Long) : ViewModelEvent()
        class ShowEndTimePicker(val time: Long) : ViewModelEvent()
        /**
         * minTime and maxTime bound the selectable time, and isStart tells the receiver which end
         * of the range is being edited.
         */
        class ShowTimePickerEvent(
            val time: Long,
            val minTime: Long,
            val maxTime: Long,
            val isStart: Boolean,
            val isOnExit: Boolean,
        ) : ViewModelEvent()

        /**
         * Carries the same booking fields as ShowBookingSummary, plus the products to offer.
         */
        class ShowProductsDialog(
            val availableProducts: List<Product>,
            val vehicleSelectionDetails: VehicleSelectionDetails,
            val shortTermParkingSessions: List<ShortTermSession>?,
            val longTermParkingDetails: LongTermParkingDetails?,
            val bookingQuote: BookingQuote,
            val promoCode: String?,
        ) : ViewModelEvent()

        /**
         * Object events carry no data, so one shared instance is sent each time.
         */
        object ShowPriceGuaranteeDialog : ViewModelEvent()

        object DismissDialog : ViewModelEvent()

        object ShowInfoDialog : ViewModelEvent()

        object ShowHelpDialog : ViewModelEvent()
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var numberFormat: NumberFormat
    private lateinit var currency: Currency

    /**
     * Each event sent here goes to one receiver. send can suspend, so every sender runs in a
     * launched coroutine rather than blocking the caller.
     */
    private val actions: Channel<ViewModelEvent>

    private val events: Flow<CashlessEvent>
    fun getCashlessEvents(): Flow<CashlessEvent> = events

    /**
     * A StateFlow keeps only its latest value and skips updates equal to the current one.
     */
    private val parkNowState: MutableStateFlow<CashlessTab.ParkNow>
    private val onExitState: MutableStateFlow<CashlessTab.OnExit>
    private val checkoutTabFlow: Flow<CheckoutTab>
    private val promoCodeFlow: Flow<PromoCodeState>

    fun getPromoCodeState(): Flow<PromoCodeState> {
        return promoCodeFlow
    }

    fun getCheckoutTab(): Flow<CheckoutTab> = checkoutTabFlow
    /**
     * The space's custom intervals go with the current duration, so the dialog can offer them
     * alongside it.
     */
    fun showParkNowDurationDialog(currentDuration: Int) = viewModelScope.launch(dispatcher) {
        actions.send(ViewModelEvent.ShowParkNowDurationDialog(currentDuration, spaceDetails.customIntervals))
    }

    fun showParkNowEndDatePicker(time: Long) = viewModelScope.launch(dispatcher) {
        actions.send(ViewModelEvent.ShowEndTimePicker(time))
    }

    fun showPriceGuaranteeDialog() = viewModelScope.launch(dispatcher) {
        actions.send(ViewModelEvent.ShowPriceGuaranteeDialog)
    }

    /**
     * PromoCodeOptionsSender, built from the vouchers and this ViewModel, runs as the coroutine
     * body on dispatcher.
     */
    fun applyVouchers(vouchers: List<Voucher>) =
        viewModelScope.launch(dispatcher, block = PromoCodeOptionsSender(vouchers, this@SelectParkingViewModel))
}
