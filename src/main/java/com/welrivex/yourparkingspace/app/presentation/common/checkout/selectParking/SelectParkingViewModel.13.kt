package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.common.analytics.models.AduScreen
import com.welrivex.yourparkingspace.data.space.api.models.BookingType
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.quotes.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.AnalyticsManager
import unnamed.formatDate

class SelectParkingViewModel(
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val analyticsManager: AnalyticsManager,
    private val configManager: ConfigManager,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var user: User

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var numberFormat: NumberFormat

    // region - Quotes
    fun observeOnExit() {
        viewModelScope.launch(dispatcher) {
            combine(
                bookingQuotes,
                promoCodeState,
                promoFlow,
                ::Triple,
            ).collectLatest { (quote, promoCodeState, _) ->
                val updated = quote?.copy(quote = promoCodeState.getOrNull()) ?: return@collectLatest

                // Only on-exit quotes are pushed on. Other quote kinds are dropped.
                when (quote) {
                    is CashlessTab.OnExit -> updateBookingQuote(updated)
                    else -> Unit
                }
            }
        }
    }

    fun updateSelectedVoucher(voucher: Voucher) {
        viewModelScope.launch(dispatcher) {
            // The new state is built from the current value, keeping every field except the
            // voucher.
            fullPromoCodeState.emit(
                fullPromoCodeState.value.copy(
                    userVoucher = voucher,
                ),
            )
        }
    }

    suspend fun fetchShortTermVoucherQuote(
        spaceId: Long,
        validHours: Double,
        vrnId: String,
        userId: String,
    ): Result<ReferralQuote> = retryOnError(listOf(GetReferralQuote.CodeNotApplicable(""))) {
        // The quote type becomes the user id only for on-exit, park-now, or an hourly tab that
        // exists without a checked TBC option. Every other case sends null.
        val quoteType = when (checkoutTab) {
            CheckoutTab.Hourly -> {
                // When the hourly tab is selected, the tab flow must hold a ShortTermCashlessTab
                // or null. Any other value makes this cast throw.
                val tab = checkoutTabFlow.value as PreBookTab.ShortTermCashlessTab?

                // No value is sent when the tab is missing or the TBC option is chosen
                if (tab == null ||
                    (tab.allowTbcOption && tab.isTbcChecked)
                ) {
                    null
                } else {
                    userId
                }
            }
            CheckoutTab.ParkNow -> userId
            CheckoutTab.OnExit -> userId
            else -> null
        }

        // This falls back to the current time when the tab is missing, has no sessions, or is not
        // one of these three tabs. A start date is therefore always sent.
        val startDate = when (checkoutTab) {
            CheckoutTab.Hourly -> (checkoutTabFlow.value as PreBookTab.ShortTermCashlessTab?)?.sessions?.firstOrNull()?.start
            CheckoutTab.ParkNow -> Date()
            CheckoutTab.OnExit -> (bookingQuotes.value as CashlessTab.OnExit?)?.start
            else -> null
        } ?: Date()

        referralQuote.execute(
            spaceId,
            vrnId,
            BookingType.SHORT,
            quoteType,
            startDate.formatDate(),
            validHours,
        )
    }
    // endregion

    // region - Short-term cashless tab
    fun observeParkNow() {
        viewModelScope.launch(dispatcher) {
            combine(
                quotePairs,
                promoCodeState,
                promoFlow,
            ) { sessions, promoCodeState, voucherState ->
                Triple(sessions, promoCodeState, voucherState)
            }.collectLatest { (quotePairs, promoCodeState, voucherState) ->
                val parkNow = quotePairs[CheckoutTab.ParkNow]?.let {
                    it.copy(
                        quote = promoCodeState.getOrNull(),
                        userVoucher = voucherState,
                    )
                }
                val sessions = quotePairs[CheckoutTab.Hourly]?.let {
                    it.copy(
                        quote = promoCodeState.getOrNull(),
                        userVoucher = voucherState,
                    )
                }

                cashlessQuotesState.emit(
                    listOf(
                        CheckoutTab.ParkNow to parkNow,
                        CheckoutTab.Hourly to sessions,
                    ),
                )
            }
        }
    }

    fun trackSelectParkingScreen() {
        analyticsManager.trackScreen(AduScreen.SELECT_PARKING)
    }
    // endregion

    // region - Long-term cashless tab
    fun observePreBookLongTerm() {
        viewModelScope.launch(dispatcher) {
            combine(
                bookingQuoteState,
                fullPromoCodeState,
                promoFlow,
            ) { quote, promoCodeState, voucherState ->
                Triple(quote, promoCodeState, voucherState)
            }.collectLatest { (quote, promoCodeState, voucherState) ->
                bookingQuoteState.emit(
                    quote.copy(
                        quote = promoCodeState.getOrNull(),
                        userVoucher = voucherState,
                    ),
                )
            }
        }
    }
    // endregion

    fun updateVehicle(vehicle: Vehicle): Job = viewModelScope.launch(dispatcher) {
        // Before a vehicle list exists, the update is dropped. Every vehicle with a matching id is
        // replaced. With no match, the list is re-emitted unchanged.
        val vehicles = vehicleList.value ?: return@launch

        vehicleList.emit(
            vehicles.map { oldVehicle ->
                if (oldVehicle.id == vehicle.id) vehicle else oldVehicle
            },
        )
    }
}
