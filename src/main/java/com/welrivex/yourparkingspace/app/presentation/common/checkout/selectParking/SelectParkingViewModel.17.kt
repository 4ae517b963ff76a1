package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SelectParkingViewModel(

    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val shortTermQuoteUseCase: GetShortTermQuote,
    private val getLongTermQuote: GetLongTermQuote,

    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    // Assigned in the init block
    private val spaceUser: User
    private val spaceUserState: MutableStateFlow<User>
    private val loadingState: MutableStateFlow<Boolean>
    val isLoading: Flow<Boolean>
    private val promoCodeState: MutableStateFlow<FullPromoCodeState>
    val promoCodeUiState: Flow<PromoCodeState>
    private val parkNowTabState: MutableStateFlow<CashlessTab.ParkNow?>
    private val shortTermTabState: MutableStateFlow<PreBookTab.ShortTermCashlessTab?>
    private val longTermTabState: MutableStateFlow<PreBookTab.LongTermCashlessTab?>
    private val onExitState: MutableStateFlow<CashlessTab.OnExit?>
    val parkNowWithQuote: Flow<Pair<CashlessTab.ParkNow, BookingQuote>>

    private suspend fun reloadAvailableProductsForAllTabs() {

        // Only tabs that currently exist are refetched. All fetches start before any await, so
        // they run concurrently, and the total wait is the slowest fetch rather than their sum.
        val reloadNowAvailable = parkNowTabState.value?.let { _ ->
            viewModelScope.async {
                // Park Now has no chosen start, so boosts are priced from the current time.
                fetchPreBookPrices(
                    ProductParkingType.ParkNow,
                    Date()
                )
            }
        }
        val reloadShortAvailable = shortTermTabState.value?.let { x ->
            viewModelScope.async {
                fetchPreBookPrices(
                    ProductParkingType.PreBookSingle,
                    x.sessions.first().start
                )
            }
        }
        val reloadLongAvailable = longTermTabState.value?.let { x ->
            viewModelScope.async {
                fetchPreBookPrices(
                    ProductParkingType.PreBookRecurring,
                    x.startDate
                )
            }
        }
        val reloadOnExitAvailable = onExitState.value?.let { x ->
            viewModelScope.async {
                fetchPreBookPrices(
                    ProductParkingType.OnExit,
                    x.start
                )
            }
        }

        val newNow = reloadNowAvailable?.await()
        val newShort = reloadShortAvailable?.await()
        val newLong = reloadLongAvailable?.await()
        val newOnExit = reloadOnExitAvailable?.await()

        // Retries until no other writer changed the tab between the read and the set, so the
        // boosts are applied to the latest tab value and a concurrent edit is not lost. If the tab
        // became null meanwhile, null is written back unchanged.
        do {
            val oldNow = parkNowTabState.value
            // A fetch that returned null clears the boosts to an empty list instead of keeping the
            // old ones.
            val newState = oldNow?.copy(availableBoosts = newNow ?: listOf())
        } while (
            !parkNowTabState.compareAndSet(oldNow, newState)
        )

        do {
            val oldShort = shortTermTabState.value
            val newState = oldShort?.copy(availableBoosts = newShort ?: listOf())
        } while (
            !shortTermTabState.compareAndSet(oldShort, newState)
        )

        do {
            val oldLong = longTermTabState.value
            val newState = oldLong?.copy(availableBoosts = newLong ?: listOf())
        } while (
            !longTermTabState.compareAndSet(oldLong, newState)
        )

        do {
            val oldOnExit = onExitState.value
            val newState = oldOnExit?.copy(availableBoosts = newOnExit ?: listOf())
        } while (
            !onExitState.compareAndSet(oldOnExit, newState)
        )

    }

    fun setOnExitEndTime(epochTime: Long) {

        viewModelScope.launch(dispatcher) {
            val oldState = onExitState.value
            // The epoch value is in milliseconds, as Date(Long) expects. Without an On Exit tab
            // the state stays null.
            val newState = oldState?.copy(requestedEnd = Date(epochTime))
            onExitState.emit(newState)
        }

    }

    fun getSelectedVoucherId(checkoutTab: CheckoutTab) =
        // If the selected promo code is invalid, no voucher id is returned
        if (getQuoteForTab(checkoutTab).selectedPromoCodeInvalid) null else when (checkoutTab) {
            // Monthly returns a voucher only for a single-interval booking, and never falls back
            // to the express voucher.
            CheckoutTab.Monthly -> longTermTabState.value
                ?.takeIf { it.intervalCount == 1 }?.let { getSelectedVoucher()?.id }
            else -> getSelectedVoucher()?.id ?: promoCodeState.value.expressVoucherId
        }

}
