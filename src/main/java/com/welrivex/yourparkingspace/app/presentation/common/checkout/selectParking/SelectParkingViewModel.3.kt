package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.quotes.Quote
import com.welrivex.yourparkingspace.domain.models.quotes.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toDiscountedBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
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

import unnamed.PromoCodeResult
import unnamed.Strings
import unnamed.VehicleState

internal class SelectParkingViewModel(
    private val getUser: GetUser,
    private val getUserVehicles: GetUserVehicles,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val getVehicleInformation: GetVehicleInformation,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    lateinit var allDayUpsellEvent: AllDayUpsellEvent

    lateinit var priceFormat: NumberFormat

    private val actions: Channel<ViewModelEvent>

    private val apiUser: User

    private val apiUserState: MutableStateFlow<User>

    private val loadingState: MutableStateFlow<Boolean>

    private val promoCodeState: MutableStateFlow<FullPromoCodeState>

    private val promoCodeFlow: Flow<PromoCodeState>

    private val uiState: StateFlow<VehicleState>

    private val parkNowState: MutableStateFlow<CashlessTab.ParkNow>

    /**
     * onExitState - Stores the onExit option
     */
    private val onExitState: MutableStateFlow<CashlessTab.OnExit>

    private val parkNowQuote: MutableStateFlow<BookingQuote>

    /**
     * onExitQuote - Stores the booking quote of the onExit option
     */
    private val onExitQuote: MutableStateFlow<BookingQuote>

    private val onExitFlow: Flow<Pair<CashlessTab.OnExit, BookingQuote>>

    /**
     * cashlessQuotesState - Pairs each cashless tab with its booking quote
     */
    private val cashlessQuotesState: Flow<List<Pair<CashlessTab, BookingQuote>>>

    private val checkoutTab: Flow<CheckoutTab>

    fun showServiceFeeDialog(shouldShow: Boolean): Job = viewModelScope.launch(dispatcher) {
        actions.send(ViewModelEvent.ShowMonthlyToggle(shouldShow))
    }

    fun addShortTermSession(maxSessions: Int) {
        viewModelScope.launch(dispatcher) {
            // Nothing happens when there is no short-term tab state or it has no session list.
            val shortTermQuote = shortTermTabState.value ?: return@launch
            val sessions = shortTermQuote.sessions ?: return@launch
            if (sessions.size < maxSessions) {
                // The session list must be non-empty here, because last() throws
                // NoSuchElementException on an empty list.
                val lastSession = sessions.last()
                val sessionLength = lastSession.end.time - lastSession.start.time
                val dayInMillis = 86400000L
                // The new session starts on the first whole day after the last session ends
                val daysToNextSession = sessionLength / dayInMillis + 1L
                // For a 2-hour session starting at 09:00, 7,200,000 / 86,400,000 = 0, so the new
                // one starts at 09:00 the next day; a 30-hour session gives 1 + 1 = 2 days later.
                val newStart = lastSession.start.time + daysToNextSession * dayInMillis
                val newSession = ShortTermSession(
                    start = Date(newStart),
                    // two hours long
                    end = Date(newStart + 7200000)
                )
                // Appends to the current state's session list and keeps its other fields.
                shortTermTabState.emit(shortTermTabState.value?.copy(sessions = sessions + listOf(newSession)))
            } else {
                // At the limit no session is added, and a dialog is shown instead.
                actions.send(
                    ViewModelEvent.ShowStringDialog(Strings.ERROR_MAXIMUM_ALLOWED_SESSIONS)
                )
            }
        }
    }

    /**
     * Get ShortTerm quote and apply any discount
     */
    private suspend fun getShortTermDiscountedQuote(
        preDiscountQuote: Quote,
        bookingType: BookingType,
        spaceId: Long,
        promoCode: String?,
        bookingVrn: String?,
    ): BookingQuote = if (promoCode == null) {
        // Without a promo code the quote is shown undiscounted and not marked as discarded.
        preDiscountQuote.toBookingQuote(bookingType, isDiscardedQuote = false, priceFormatter = priceFormat)
    } else {
        when (val result = fetchShortTermVoucherQuote(spaceId, preDiscountQuote.value, promoCode, bookingVrn)) {
            is Result.Success -> {
                val referralQuote = result.value
                // The voucher id is kept only when a user is present and is set to null otherwise.
                promoCodeState.update { oldValue ->
                    oldValue.copy(
                        userVoucherId = if (!isUserMissing()) referralQuote.voucher.id else null,
                    )
                }
                referralQuote.toDiscountedBookingQuote(
                    bookingType = bookingType,
                    serviceFee = preDiscountQuote.serviceFee,
                    priceFormatter = priceFormat,
                    percentageDiscountTitle = referralQuote.voucher.percentageDiscountText,
                )
            }
            is Result.Error -> {
                // On failure the full price is shown, marked as discarded, and only a
                // CodeNotApplicable error supplies a message.
                val codeNotApplicable = result.type as? GetReferralQuote.CodeNotApplicable
                preDiscountQuote.toBookingQuote(
                    bookingType = bookingType,
                    isDiscardedQuote = true,
                    promoCodeMessage = codeNotApplicable?.message,
                    priceFormatter = priceFormat,
                )
            }
        }
    }

    fun applyPromoCode(promoCode: String) {
        viewModelScope.launch(dispatcher) {
            // Every branch below falls through to the emit(false) at the end, so loading clears
            // once the work is done.
            loadingState.emit(true)

            // With a user present only the code is stored, and the referral code is added only
            // when no user is found.
            if (!isUserMissing()) {
                promoCodeState.update { oldValue ->
                    oldValue.copy(
                        promoCode = promoCode,
                    )
                }
            } else {
                when (val output = addReferralCode.execute(promoCode)) {
                    is Result.Success -> {
                        val vouchers = loadVouchers()
                        val preBookVouchers = fetchPreBookPrices()
                        // Vouchers are searched before prebook quotes and codes compare
                        // case-insensitively, so the first match found is the one used.
                        val matchingVoucher = (vouchers + preBookVouchers).firstOrNull {
                            it.code.equals(promoCode, ignoreCase = true)
                        }
                        if (matchingVoucher != null) {
                            promoCodeState.emit(
                                promoCodeState.value.copy(
                                    vouchers = vouchers,
                                    prebookQuotes = preBookVouchers,
                                    voucher = matchingVoucher
                                )
                            )
                        } else {
                            // No voucher matched, so a referral quote is priced against the
                            // on-exit amount only to get an error message, and a successful quote
                            // still reports the code as invalid.
                            val result = fetchReferralQuote(
                                spaceDetails.id,
                                onExitQuote.value.bookingPriceAmount,
                                promoCode
                            )
                            promoResultChannel.send(
                                when (result) {
                                    is Result.Error -> {
                                        val codeNotApplicable = result.type as? GetReferralQuote.CodeNotApplicable
                                        val message = codeNotApplicable?.message
                                        if (message != null) {
                                            PromoCodeResult.InvalidWithMessage(message)
                                        } else {
                                            PromoCodeResult.Invalid
                                        }
                                    }
                                    is Result.Success -> PromoCodeResult.Invalid
                                }
                            )
                        }
                    }
                    is Result.Error -> {
                        // Errors other than InvalidCode send no result and only clear the loading
                        // flag.
                        if (output.type == AddReferralCode.InvalidCode) {
                            promoResultChannel.send(PromoCodeResult.Invalid)
                        }
                    }
                }
            }

            loadingState.emit(false)
        }
    }
}
