package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.data.space.api.models.ExpressVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.AnprSession
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SelectParkingViewModel(
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val configManager: ConfigManager,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    // GENERAL
    private val expressEnabled = true

    /**
     * Filled per tab as quotes arrive; a tab with no fetched quote has no entry.
     */
    private var productsByTab = mutableMapOf<CheckoutTab, List<Product>>()

    //region Express

    private val user = runBlocking { getUser.execute() }
    private val userState = MutableStateFlow(user)
    private val loadingState = MutableStateFlow(false)

    /**
     * Merges the explicit loading flag with voucher loading for the current user's VRN. Collectors
     * see true first, before any source emits.
     */
    val loading = merge(
        loadingState,
        userState.flatMapLatest { user ->
            getUserVouchers.execute(user?.vrn).loading
        }
    )
        .distinctUntilChanged()
        .onStart { emit(true) }

    private val promoCodeState = MutableStateFlow<FullPromoCodeState?>(null)
    private val promoCodeFlow: Flow<PromoCodeState?> = promoCodeState.flowOn(dispatcher)

    //endregion

    // CASHLESS
    private val onExitState = MutableStateFlow<CashlessTab.OnExit?>(null)
    /**
     * Both quotes start as placeholders so collectors have a value before the first fetch; OnExit
     * uses the discount variant.
     */
    private val parkNowQuote = MutableStateFlow<BookingQuote>(BookingQuote.loadingPlaceholderQuote)
    private val onExitQuote =
        MutableStateFlow<BookingQuote>(BookingQuote.loadingDiscountPlaceholderQuote)

    //region PUBLIC FLOWS

    val checkoutTabFlow: Flow<CheckoutTab> = checkoutTabFlow(onExitState)

    private val tooltipState = MutableStateFlow(ParkingExplainedTooltipState())

    //endregion

    suspend fun updateExpressPostPayQuote(
        spaceId: Long,
        start: Date,
        end: Date,
        promoCode: String?,
        bookingVrn: String
    ) {
        // Resets to the placeholder before fetching so a stale quote isn't shown while the request
        // runs.
        onExitQuote.emit(BookingQuote.loadingDiscountPlaceholderQuote)

        val result = fetchShortTermQuote(spaceId, start, end)

        when (result) {
            is Result.Success -> {
                // Rebuilds the OnExit products with the new variant quotes. It stores an empty
                // list when there is no OnExit state.
                productsByTab[CheckoutTab.OnExit] = onExitState.value?.availableProducts
                    ?.withVariantQuotes(result.value.productVariantQuotes)
                    ?: emptyList()

                onExitQuote.emit(
                    getExpressDiscountedQuote(
                        preDiscountQuote = result.value,
                        bookingType = BookingType.OnExit,
                        spaceId = spaceId,
                        promoCode = promoCode,
                        bookingVrn = bookingVrn
                    )
                )
            }

            is Result.Error -> {
                // A message is passed only when the error type is ErrorWithMessage; otherwise the
                // error quote gets null.
                onExitQuote.emit(
                    buildErrorQuote((result.type as? ErrorWithMessage)?.message)
                )
            }
        }
    }

    //region CASHLESS

    fun deleteShortTermSession(index: Int) {
        viewModelScope.launch(dispatcher) {
            // With no short-term state or sessions there is nothing to delete. An out-of-range
            // index removes nothing, but the errors are still cleared.
            val sessions = shortTermTabState.value?.sessions ?: return@launch

            // Drop the session at the given index and reset the remaining sessions' error
            shortTermTabState.update { state ->
                state?.copy(sessions = sessions.filterIndexed { i, _ -> i != index }.map { it.copy(error = null) })
            }
        }
    }

    //endregion

    val shouldShowPriceDiffOnCta: Boolean
        get() = configManager.getUpsellUsePriceDiffOnCta()

    val shouldUseMoreTextOnCta: Boolean
        get() = configManager.getUpsellUseMoreTextOnCta()

    fun updateExpressUserMarketingConsent(marketingConsent: Boolean) =
        viewModelScope.launch(dispatcher) {
            // If no user is loaded, copy yields null and null is emitted.
            userState.emit(
                userState.value?.copy(
                    marketingConsent = marketingConsent
                )
            )
        }

    /**
     * Emitting a new user restarts voucher loading for the new VRN through the loading flow.
     */
    fun updateExpressUserVrn(vrn: String) =
        viewModelScope.launch(dispatcher) {
            userState.emit(
                userState.value?.copy(
                    expressVehicle = ExpressVehicle(
                        vrn
                    )
                )
            )
        }

    fun isExpressEnabled() = expressEnabled

    /**
     * Only AnprSessionNotFound triggers a retry; any other error is returned as is.
     */
    suspend fun fetchAnprSession(spaceId: Long, vrn: String): Result<AnprSession> = retryOnError(
        listOf(
            GetAnprSession.AnprSessionNotFound
        )
    ) {
        anprSession.execute(spaceId, vrn)
    }

    /**
     * Only the given tab's rules entry changes; the other tabs keep their state.
     */
    fun showParkingExplainedTooltip(tab: CashlessTab) {
        when (tab) {
            is CashlessTab.OnExit -> tooltipState.update { state ->
                state.copy(
                    onExit = state.onExit.copy(
                        rules = state.onExit.rules.copy(isDisplayed = false)
                    )
                )
            }

            is CashlessTab.ParkNow -> tooltipState.update { state ->
                state.copy(
                    parkNow = state.parkNow.copy(
                        rules = state.parkNow.rules.copy(isDisplayed = false)
                    )
                )
            }

            is CashlessTab.PreBook -> tooltipState.update { state ->
                state.copy(
                    preBook = state.preBook.copy(
                        rules = state.preBook.rules.copy(isDisplayed = false)
                    )
                )
            }
        }
    }
}
