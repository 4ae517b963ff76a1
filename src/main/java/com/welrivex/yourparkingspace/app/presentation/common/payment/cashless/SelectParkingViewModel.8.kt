/*
 * Holds checkout state for four parking tabs and turns the current tab into a reservation request
 * paired with its space id. Each tab keeps its own state flow. getReservationRequest reads only
 * the flow that matches currentTab, plus the shared selected vehicle and express user, and returns
 * null when the tab or its state is missing. setOnExitStartTime moves the on-exit start and lets
 * BookingHelper settle the end. updateShortTermQuote first publishes a placeholder quote, then
 * fetches the real one and maybe a voucher quote, writes per-session prices back into the hourly
 * tab and publishes the final quote.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.Session
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.toDiscountedBookingQuote
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SelectParkingViewModel : ViewModel() {
    companion object {
        /**
         * Sent as the vehicle id in place of a real vehicle, but only by the Hourly and Monthly
         * tabs when allowTbcOption and isTbcChecked are both true.
         */
        private const val TBC_LICENCE_PLATE_ID = -10101L
    }

    /**
     * Shared by the Hourly, ParkNow and OnExit requests; the Monthly request leaves both express
     * user fields out.
     */
    private val _expressUser = MutableStateFlow<User?>(null)
    private val _selectedVehicle = MutableStateFlow<Vehicle?>(null)

    /**
     * One state flow per tab; each is read only when currentTab names that tab.
     */
    private val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    private val _longTerm = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)
    private val _parkNow = MutableStateFlow<CashlessTab.ParkNow?>(null)
    private val _onExit = MutableStateFlow<CashlessTab.OnExit?>(null)

    /**
     * Picks which tab state getReservationRequest reads; while it is null, no request is built.
     */
    private var currentTab: CheckoutTab? = null

    private val _shortTermQuote = MutableStateFlow<BookingQuote?>(null)
    /**
     * Must be assigned before a successful quote is formatted, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var priceFormat: NumberFormat

    /**
     * Returns the space id and request for the current tab, or null when there is no tab or that
     * tab's state is null.
     */
    fun getReservationRequest(): Pair<Long, ReservationRequest>? {
        val expressUser = _expressUser.value
        // A flag, not an id: it is true whenever an express user is set.
        val expressUserId = expressUser != null
        // The voucher id is looked up only when a tab is selected, and every tab except the
        // multi-session Hourly case passes it on.
        val voucherId = currentTab?.let { getAppliedVoucherId(it) }
        return when (currentTab ?: return null) {
            CheckoutTab.Hourly -> {
                val shortTermState = _shortTerm.value ?: return null
                with(shortTermState) {
                    val vehicle = if (allowTbcOption && isTbcChecked) {
                        TBC_LICENCE_PLATE_ID
                    } else {
                        _selectedVehicle.value?.id?.toLong()
                    }
                    // Exactly one session gives a flat request with start and end times. Any other
                    // count, including an empty list, takes the sessions branch, which sends
                    // neither a voucher nor checkout flags.
                    val request = if (sessions.size == 1) {
                        with(sessions.first()) {
                            ReservationRequest(
                                startTime = start.toApiString(),
                                endTime = end.toApiString(),
                                vehicleId = vehicle,
                                voucherId = voucherId,
                                checkout = false,
                                onExitBooking = false,
                                isExtension = false,
                                hasExpressUser = expressUserId,
                                expressUser = expressUser
                            )
                        }
                    } else {
                        // Sessions are numbered from zero in list order, so three sessions become
                        // numbers 0, 1 and 2.
                        ReservationRequest(
                            vehicleId = vehicle,
                            sessions = sessions.mapIndexed { index, session ->
                                Session(
                                    number = index,
                                    startTime = session.start.toApiString(),
                                    endTime = session.end.toApiString()
                                )
                            },
                            hasExpressUser = expressUserId,
                            expressUser = expressUser
                        )
                    }

                    Pair(spaceId, request)
                }
            }

            CheckoutTab.Monthly -> {
                val longTermState = _longTerm.value ?: return null
                with(longTermState) {
                    // Monthly sends only a start date and intervalCount, with no end time or
                    // express user.
                    Pair(
                        spaceId,
                        ReservationRequest(
                            startTime = startDate.toApiString(),
                            vehicleId = if (allowTbcOption && isTbcChecked) TBC_LICENCE_PLATE_ID else _selectedVehicle.value?.id?.toLong(),
                            voucherId = voucherId,
                            interval = intervalCount
                        )
                    )
                }
            }

            // The start time is the moment the request is built, and the TBC option is not
            // honoured here.
            CheckoutTab.ParkNow -> {
                val parkNowState = _parkNow.value ?: return null
                with(parkNowState) {
                    Pair(
                        spaceId,
                        ReservationRequest(
                            startTime = Date().toApiString(),
                            endTime = endDate.toApiString(),
                            vehicleId = _selectedVehicle.value?.id?.toLong(),
                            voucherId = voucherId,
                            checkout = true,
                            onExitBooking = false,
                            isExtension = false,
                            hasExpressUser = expressUserId,
                            expressUser = expressUser
                        )
                    )
                }
            }

            // This is the only tab that sets onExitBooking to true.
            CheckoutTab.OnExit -> {
                val onExitState = _onExit.value ?: return null
                with(onExitState) {
                    Pair(
                        spaceId,
                        ReservationRequest(
                            startTime = start.toApiString(),
                            endTime = end.toApiString(),
                            vehicleId = _selectedVehicle.value?.id?.toLong(),
                            voucherId = voucherId,
                            checkout = true,
                            onExitBooking = true,
                            hasExpressUser = expressUserId,
                            expressUser = expressUser
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing while there is no on-exit state. The end is rechecked against the new start,
     * with preventResult true for every type except NonAnpr.
     */
    fun setOnExitStartTime(time: Long) {
        _onExit.value?.let {
            val end = BookingHelper.validateEndTime(
                newStart = time,
                currentEnd = it.end.time,
                preventResult = it.type != PostPayType.NonAnpr,
            )

            // The copy is built from the state read at call time and then emitted from a
            // coroutine.
            viewModelScope.launch {
                _onExit.emit(
                    it.copy(
                        start = Date(time),
                        end = Date(end)
                    )
                )
            }
        }
    }

    /**
     * Publishes a placeholder at once, then replaces it with the fetched quote or an error quote.
     */
    private suspend fun updateShortTermQuote(
        spaceId: Long,
        sessions: List<ShortTermSession>,
        selectedVoucher: Voucher?,
        availableVouchers: List<Voucher>
    ) {
        // The discount placeholder is only shown for a real voucher on a single session
        val placeholderQuote = BookingQuote.loadingDiscountPlaceholderQuote
            .takeUnless {
                selectedVoucher == null ||
                        selectedVoucher == Voucher.NONE_VOUCHER ||
                        sessions.size != 1

            }?.copy(discountDescription = selectedVoucher?.labelText)
            ?: BookingQuote()
        // Observers see this placeholder while the fetch is in flight. A plain empty BookingQuote
        // is used when there is no real voucher or when there are several sessions.
        _shortTermQuote.emit(placeholderQuote)

        val quoteResult = fetchShortTermQuote(
            spaceId = spaceId,
            sessions = sessions,
        )

        // On an error, the placeholder stays in place unless the error carries a message.
        when (quoteResult) {
            is Result.Success -> {
                // A voucher quote needs one session and a real voucher that is also in
                // availableVouchers. A failed voucher fetch yields null, so the undiscounted quote
                // is used.
                val shortTerm = quoteResult.value

                // Vouchers are only quoted for a single session
                val codeQuote = selectedVoucher
                    ?.takeIf { sessions.size == 1 }
                    ?.takeIf { it != Voucher.NONE_VOUCHER }
                    ?.takeIf { it in availableVouchers }
                    ?.let { fetchShortTermVoucherQuote(spaceId, shortTerm.value, it.code) }
                    ?.let { (it as? Result.Success)?.value }

                // The discounted quote takes its service fee and home-owner price from the
                // undiscounted short-term quote.
                val quote = codeQuote?.let {
                    toDiscountedBookingQuote(
                        quote = it,
                        type = BookingType.PreBookShortTerm,
                        serviceFee = shortTerm.serviceFee,
                        homeOwnerPrice = shortTerm.totalProductsValue,
                        priceFormat = priceFormat
                    )
                } ?: toBookingQuote(
                    quote = shortTerm,
                    type = BookingType.PreBookShortTerm,
                    isVoucherApplied = selectedVoucher?.isNotNoneVoucher(),
                    priceFormat = priceFormat
                )

                // If the hourly tab state is gone, the method returns here and the placeholder
                // quote stays published.
                val shortTermTab = _shortTerm.value ?: return
                _shortTerm.emit(
                    shortTermTab.copy(
                        sessions = sessions.mapIndexed { index, session ->
                            val quotedSession = shortTerm.sessions.getOrNull(index)

                            // Sessions are matched by index. With three local sessions and two
                            // quoted ones, the third session is kept unchanged.
                            quotedSession?.let {
                                session.copy(
                                    quotedValue = quotedSession.value,
                                    quotedValueText = quotedSession.value?.let { value -> priceFormat.format(value) },
                                    sessionErrorMessage = quotedSession.message
                                )
                            } ?: session
                        }
                    )
                )

                // Only the first session error message is shown on the quote; later ones are
                // dropped.
                _shortTermQuote.emit(
                    quote.copy(
                        quoteErrorMessage = shortTerm.sessions
                            .firstOrNull { it.message != null }
                            ?.message
                    )
                )
            }

            is Result.Error<*> -> {
                (quoteResult.type as? ErrorWithMessage)?.message?.let {
                    // The error reuses the placeholder, so a pending discount label stays
                    // alongside the message.
                    _shortTermQuote.emit(
                        placeholderQuote.copy(
                            quoteErrorMessage = it
                        )
                    )
                }
            }
        }
    }
}
