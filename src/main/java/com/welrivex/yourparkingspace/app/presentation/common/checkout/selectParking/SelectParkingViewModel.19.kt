package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.common.analytics.models.AduScreen
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.IYpsTooltip
import unnamed.TimeUtils

class SelectParkingViewModel constructor(
    val getUser: GetUser,
    val getUserVouchers: GetUserVouchers,
    val getSpaceDetails: GetSpaceDetails,
    val shortTermQuoteUseCase: GetShortTermQuote,
    val allDayUpsellQuoteUseCase: GetAllDayUpsellQuote,
    val longTermQuoteUseCase: GetLongTermQuote,
    val vehicleInformationUseCase: GetVehicleInformation,
    val tooltipManager: IYpsTooltip,
    val dispatchers: CoroutineDispatcher
) : ViewModel() {

    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedTab: CheckoutTab
    lateinit var leavePotentiallyLater: Channel<AddExtrasDirections>
    lateinit var user: User
    lateinit var userState: MutableStateFlow<User?>
    lateinit var isLoadingFlow: Flow<Boolean>
    lateinit var loadingState: MutableStateFlow<Boolean>
    lateinit var loading: Flow<Boolean>
    lateinit var longTermTabState: MutableStateFlow<PreBookTab.LongTermCashlessTab?>
    lateinit var onExitState: MutableStateFlow<CashlessTab.OnExit>
    lateinit var bookingQuoteState: MutableStateFlow<BookingQuote>
    lateinit var checkoutTabFlow: Flow<CheckoutTab>
    lateinit var tooltipState: MutableStateFlow<ParkingExplainedTooltipState>
    lateinit var tooltipStateFlow: StateFlow<ParkingExplainedTooltipState>

    fun setPreBookShortTermStartTime(
        startTime: Long
    ): Job = viewModelScope.launch(dispatchers) {
        // If there is no short-term tab or the selected index is out of range, nothing is emitted
        // and no quote is requested.
        val currentTab = shortTermTabState.value ?: return@launch
        val sessions = currentTab.sessions
        val session = sessions.getOrNull(selectedSessionIndex) ?: return@launch
        val duration = TimeUtils.addMinutes(startTime, session.end.time)

        // The session's remaining fields are cleared for the new times
        val updatedSession = with(session) {
            copy(start = Date(startTime), end = Date(duration), null, null, null, upsellQuote = null)
        }

        val updatedSessions = sessions.mapIndexed { index, s -> if (index == selectedSessionIndex) updatedSession else s }
        // The quote is requested for the earliest start across all sessions, which may not be the
        // edited session. first() always has an element, because a session was found at the
        // selected index.
        val start = updatedSessions.sortedBy { it.start }.first().start
        val productType = ProductParkingType.PreBookSingle

        val quotes = getShortTermQuote(productType, start)

        val updatedTab = currentTab.copy(
            sessions = updatedSessions,
            quoteResults = quotes
        )

        // The whole tab is replaced, so the edited sessions and the fresh quotes always arrive in
        // state together.
        shortTermTabState.emit(updatedTab)
    }

    /**
     * A null error gives a default quote. Otherwise the loading-discount placeholder carries the
     * message.
     */
    fun buildErrorQuote(error: String?): BookingQuote {
        return if (error != null) {
            BookingQuote.loadingDiscountPlaceholderQuote.copy(
                errorMessage = error
            )
        } else {
            BookingQuote()
        }
    }

    fun setPreBookShortTermUpsellEndTime(
        sessionIndex: Int,
        end: Date
    ) {
        viewModelScope.launch(dispatchers) {
            val currentTab = shortTermTabState.value ?: return@launch
            // Only the session at sessionIndex gets the new end. An out-of-range index leaves
            // every session unchanged, but the tab is still re-emitted and the tracker still
            // updated.
            val updatedSessions = currentTab.sessions.mapIndexed { index, session ->
                if (index != sessionIndex) session else session.copy(session.start, end, null, null, null, upsellQuote = null)
            }
            shortTermTabState.emit(currentTab.copy(sessions = updatedSessions))
            // The updated sessions are emitted before onSessionsUpdated runs.
            onSessionsUpdated()
            // This marks the upsell as coming from this screen. The price is read after the update
            // and may be null.
            val checkoutState = allDayUpsellTracker.checkoutState
            checkoutState.lastTappedOn = AduScreen.SELECT_PARKING
            checkoutState.isUpsell = true
            checkoutState.lastUpsellPrice = getAllDayUpsellEvent()?.newPrice
        }
    }

    fun getLoadingFlow(): Flow<Boolean> = isLoadingFlow

    fun setup(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails,
        entryPoint: CashlessEntryPoint
    ) {
        viewModelScope.launch(dispatchers) {
            parkNowQuote.emit(true)
            // The space and its currency formatter are assigned before any quote is requested.
            this@SelectParkingViewModel.spaceDetails = spaceDetails
            currency = spaceDetails.currency
            currencyNumberFormat = NumberFormat.getCurrencyInstance(currency.locale)

            getLongTermQuote(spaceDetails, rentalDetails, entryPoint)
            // The extra ANPR handling runs only for post-pay spaces, after the long-term quote.
            if (spaceDetails.postPayAnpr) handlePostPayAnpr()
            parkNowQuote.emit(false)
        }
    }

    fun getProcessingFlow(): Flow<Boolean> = loading

    fun observeParkingExplainedTooltip() {
        tooltipManager.useInlineTooltip(
            key = YpsTooltip.YOUR_PARKING_SPACE_EXPLAINED,
            onStateChanged = { rules ->
                parkingTooltipState.update { state ->
                    state.copy(
                        parkNow = state.parkNow.copy(rules = rules),
                        preBook = state.preBook.copy(rules = rules),
                        onExit = state.onExit.copy(rules = rules)
                    )
                }
            }
        )
    }

    fun isUserMissing(): Boolean = userState.value == null

    fun shortTermViewed() {
        viewModelScope.launch(dispatchers) {
            // When no tab exists, null is emitted again and the state stays empty.
            shortTermTabState.emit(
                shortTermTabState.value?.copy(
                    completedAllDayUpsell = true
                )
            )
        }
    }

    /**
     * Only the Monthly tab yields details, and only once the long-term tab state is set.
     */
    fun getLongTermParkingDetails(checkoutTab: CheckoutTab): LongTermParkingDetails? {
        return when (checkoutTab) {
            CheckoutTab.Monthly -> {
                longTermTabState.value?.run {
                    LongTermParkingDetails(
                        startDate,
                        firstBillingDate,
                        nextBillingDate,
                        intervalCount,
                        monthlyPlanType
                    )
                }
            }
            else -> null
        }
    }

    fun showArrangementFeeDialog(): Job = viewModelScope.launch(dispatchers) {
        onExitTab.send(AddExtrasDirections.ShowArrangementFeeDialog)
    }

}
