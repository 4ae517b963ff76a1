package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.models.BookNowEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.domain.models.DefaultCashlessTab
import com.welrivex.yourparkingspace.domain.models.Quote
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.toDiscountedBookingQuote
import com.welrivex.yourparkingspace.domain.models.toExpressBookingQuote
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SelectParkingViewModel : ViewModel() {
    private lateinit var priceFormat: NumberFormat
    private lateinit var spaceDetails: SpaceDetails

    /**
     * A null tab flow means that tab is not offered. getFirstAvailableTab and isTabAvailable both
     * rely on this.
     */
    internal val _promoCodeState = MutableStateFlow(FullPromoCodeState())
    internal val _parkNow = MutableStateFlow<CashlessTab.ParkNow?>(null)
    internal val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    internal val _longTerm = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)
    internal val _onExit = MutableStateFlow<CashlessTab.OnExit?>(null)

    // Current quote for each tab.
    private val _parkNowQuote = MutableStateFlow(BookingQuote())
    private val _shortTermQuote = MutableStateFlow(BookingQuote())
    private val _longTermQuote = MutableStateFlow(BookingQuote())
    private val _onExitQuote = MutableStateFlow(BookingQuote())


    /**
     * Returns the first tab that has data.
     * Priority: ParkNow > Hourly (short-term) > Monthly (long-term) > OnExit.
     */
    private fun getFirstAvailableTab(
        parkNow: CashlessTab.ParkNow?,
        shortTerm: PreBookTab.ShortTermCashlessTab?,
        longTerm: PreBookTab.LongTermCashlessTab?,
        onExit: CashlessTab.OnExit?,
    ): CheckoutTab = listOf(
        if (parkNow != null) CheckoutTab.ParkNow else null,
        if (shortTerm != null) CheckoutTab.Hourly else null,
        if (longTerm != null) CheckoutTab.Monthly else null,
        if (onExit != null) CheckoutTab.OnExit else null,
    ).first { it != null }!!

    /** Returns true if the given cashless tab has data and should be shown in the UI. */
    private fun isTabAvailable(
        parkNow: CashlessTab.ParkNow?,
        shortTerm: PreBookTab.ShortTermCashlessTab?,
        longTerm: PreBookTab.LongTermCashlessTab?,
        onExit: CashlessTab.OnExit?,
        tab: DefaultCashlessTab,
    ): Boolean = when (tab) {
        DefaultCashlessTab.Now -> parkNow != null
        // PreBook counts as available if either the hourly or the monthly pre-book tab exists.
        DefaultCashlessTab.PreBook -> shortTerm != null || longTerm != null
        DefaultCashlessTab.Exit -> onExit != null
    }

    /**
     * Returns the voucher ID to attach to the booking purchase, or null if no voucher should be applied.
     *
     * For long-term (monthly) terms other than 1 no voucher is applied.
     * For long-term with 1-month term, the selected promo voucher IS applied.
     * For all other tabs, the selected promo voucher takes precedence over the express voucher.
     */
    private fun getAppliedVoucherId(checkoutTab: CheckoutTab): Int? {
        // Here the quote is read only for its invalid-promo flag.
        val quote = getBookingQuote(checkoutTab)
        // An invalid selected promo code blocks every voucher, including the express fallback, so
        // the purchase goes through undiscounted.
        if (quote.selectedPromoCodeInvalid) return null
        return if (checkoutTab == CheckoutTab.Monthly) {
            val longTermTab = _longTerm.value
            // Only a one-month term takes the selected voucher. Any other interval count, or a
            // missing long-term tab, gets null.
            if (longTermTab != null && longTermTab.intervalCount == 1) {
                getSelectedVoucher()?.id
            } else {
                // No voucher is applied for multi-month terms.
                null
            }
        } else {
            // The selected voucher wins over the express voucher. The result is null only when
            // neither is set.
            getSelectedVoucher()?.id ?: _promoCodeState.value.expressVoucherId
        }
    }

    // region Analytics helpers

    /** Derives the analytics book-now event payload from a rental and entry point. */
    private fun getBookNowEvent(rental: RentalDetails, entryPoint: CashlessEntryPoint): BookNowEvent {
        val endTime = rental.endTime
        val isHourly = rental.type == RentalType.HOURLY
        // Millisecond difference over 3,600,000. For example, a 90-minute hourly rental gives 1.5.
        // Non-hourly rentals, or rentals without an end time, report 0.
        val durationHours = if (isHourly && endTime != null) {
            (endTime.time - rental.startTime.time) / (1000.0 * 60 * 60)
        } else 0.0

        // A missing address reports an empty postcode rather than null.
        return BookNowEvent(
            entryPoint = entryPoint.name,
            postcode = spaceDetails.address?.postcode ?: "",
            startDate = rental.startTime,
            endDate = endTime,
            durationHours = durationHours,
            intervalCount = rental.intervalCount,
            price = rental.price,
            siteId = spaceDetails.siteId.toInt(),
            spaceType = spaceDetails.spaceType,
            spaceFeatures = spaceDetails.featuresText,
            spaceDescription = spaceDetails.description,
            isAirport = spaceDetails.airportSpace,
            currency = spaceDetails.currency.value,
            isShortTerm = isHourly,
            item = getBookingAnalyticItem(isHourly, rental.price, rental.intervalCount),
        )
    }

    /** Builds a [BookingAnalyticItem] for analytics reporting. */
    private fun getBookingAnalyticItem(isShortTerm: Boolean, price: Double?, intervalCount: Int) =
        BookingAnalyticItem(
            spaceDetails.title,
            spaceDetails.id.toString(),
            price,
            spaceDetails.currency.value,
            isShortTerm,
            false,
            intervalCount
        )

    // endregion

    // region Booking quote helpers

    /** Returns the current [BookingQuote] for the given tab from the per-tab state flows. */
    private fun getBookingQuote(checkoutTab: CheckoutTab): BookingQuote = when (checkoutTab) {
        // Reads the current snapshot only. Later updates to the flow are not reflected in the
        // returned value.
        CheckoutTab.ParkNow -> _parkNowQuote.value
        CheckoutTab.Hourly -> _shortTermQuote.value
        CheckoutTab.Monthly -> _longTermQuote.value
        CheckoutTab.OnExit -> _onExitQuote.value
    }

    /**
     * Returns the code of the selected voucher. For non-monthly bookings, falls back to the
     * selected express promo code if there is none.
     */
    private fun getBookingVoucherCode(isMonthly: Boolean): String? =
        if (isMonthly) getSelectedVoucher()?.code
        else getSelectedVoucher()?.code ?: _promoCodeState.value.selectedExpressPromoCode

    /**
     * Returns a [BookingQuote] representing an express voucher error state.
     * - If [errorMessage] is null: returns a default quote.
     * - If [errorMessage] is non-null: returns the loading discount placeholder quote with the error set.
     */
    private fun getExpressErrorQuote(errorMessage: String?) =
        if (errorMessage != null) {
            // An error message always comes with the loading-discount placeholder, so the UI shows
            // the discount slot alongside the error.
            BookingQuote.loadingDiscountPlaceholderQuote.copy(
                expressVoucherErrorMessage = errorMessage,
            )
        } else {
            // No error resets to a blank quote, which clears any earlier express error.
            BookingQuote()
        }

    /**
     * Converts a [Quote] to a [BookingQuote] by fetching a voucher quote for [promoCode].
     * On success the express voucher id is stored and the discounted quote is returned;
     * on error the undiscounted express quote is returned.
     */
    private suspend fun getExpressQuote(
        preDiscountQuote: Quote,
        bookingType: BookingType,
        spaceId: Long,
        promoCode: String?,
    ): BookingQuote =
        when (
            val result = fetchShortTermVoucherQuote(
                spaceId = spaceId,
                value = preDiscountQuote.value,
                code = promoCode
            )
        ) {
            is Result.Error -> {
                // When the voucher quote fails, the caller still gets a usable undiscounted
                // express quote with the 24-hour pricing notice, not an error.
                preDiscountQuote.toExpressBookingQuote(
                    bookingType = bookingType,
                    priceFormat = priceFormat,
                    showsTwentyFourHourPricingNotice = true
                )
            }

            is Result.Success -> {
                val quote = result.value
                val voucher = quote.voucher

                // Store the express voucher id before returning, because getAppliedVoucherId reads
                // it later as the fallback when no promo voucher is selected. The error branch
                // leaves any earlier id in place.
                _promoCodeState.update { oldState ->
                    oldState.copy(expressVoucherId = voucher.id)
                }

                // Service fee and product totals come from the pre-discount quote, since the
                // voucher lookup is given only the base value.
                result.value.toDiscountedBookingQuote(
                    bookingType = bookingType,
                    serviceFee = preDiscountQuote.serviceFee,
                    totalProductsValue = preDiscountQuote.totalProductsValue,
                    priceFormat = priceFormat
                )
            }
        }

    /**
     * Extracts the [LongTermParkingDetails] (date range) for the active long-term tab, if any.
     */
    private fun getLongTermParkingDetails(checkoutTab: CheckoutTab): LongTermParkingDetails? {
        return when (checkoutTab) {
            // Even for the Monthly tab this is null when no long-term tab has been built.
            CheckoutTab.Monthly -> _longTerm.value?.let { longTerm ->
                LongTermParkingDetails(
                    startDate = longTerm.startDate,
                    firstBillingDate = longTerm.firstBillingDate,
                    nextBillingDate = longTerm.nextBillingDate,
                    intervalCount = longTerm.intervalCount,
                )
            }

            else -> null
        }
    }

    /**
     * Builds a [PreBookTab.LongTermCashlessTab] from the space's pricing data, or null if long-term is not supported.
     */
    internal fun getLongTermTab(
        spaceDetails: SpaceDetails,
        vouchers: List<Voucher>,
    ): PreBookTab.LongTermCashlessTab? {
        // Spaces without long-term support get no monthly tab at all.
        if (!spaceDetails.supportsLongTermBooking) return null
        // Defaults to the first season pricing entry. An empty pricing list falls back to a
        // one-month interval.
        val defaultPricing = spaceDetails.ltSeasonPricing.firstOrNull()
        return PreBookTab.LongTermCashlessTab(
            longTermPricing = spaceDetails.ltSeasonPricing,
            intervalCount = defaultPricing?.intervalCount ?: 1,
            spaceId = spaceDetails.id,
            vrnRequired = !spaceDetails.enforceVrn,
            currencyCode = spaceDetails.currency.locale_2,
            localisedVouchers = vouchers,
        )
    }

    /**
     * Builds a [CashlessTab.OnExit] from post-pay configuration, or null if on-exit parking is not supported.
     */
    internal fun getOnExitTab(
        spaceDetails: SpaceDetails,
        vouchers: List<Voucher>,
    ): CashlessTab.OnExit? {
        // A null postpay config counts as not allowed, so ANPR alone can enable on-exit. A siteId
        // of 0 disables it either way.
        val isOnExitSupported =
            spaceDetails.supportsShortTermRental && spaceDetails.siteId != 0L && (spaceDetails.postpay?.allow == true || spaceDetails.postPayAnpr)
        if (!isOnExitSupported) return null

        val currencyCode = spaceDetails.currency.locale_2
        // ANPR takes precedence when both post-pay modes are set.
        val postPayType = if (spaceDetails.postPayAnpr) PostPayType.AnprSession else PostPayType.NonAnpr
        // Only ANPR sessions start active. A non-ANPR on-exit tab starts inactive.
        return CashlessTab.OnExit(
            spaceId = spaceDetails.id,
            currencyCode = spaceDetails.currency.locale_2,
            onExitType = postPayType,
            onExitBookingRange = spaceDetails.bookingRange(true),
            isActive = postPayType != PostPayType.NonAnpr,
            displayTimeFormat = SimpleDateFormat("HH:mm", currencyCode),
            displayDateFormat = SimpleDateFormat("d MMM yyyy", currencyCode),
            localisedVouchers = vouchers,
        )
    }

    /**
     * Builds a [CashlessTab.ParkNow] from the space and rental details, or null if not supported.
     * The estimated duration is taken from the rental's start and end times, or 120 minutes if there is no end time.
     */
    internal fun getParkNowTab(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails,
        vouchers: List<Voucher>,
    ): CashlessTab.ParkNow? {
        val isParkNowSupported =
            spaceDetails.supportsShortTermRental && spaceDetails.siteId != 0L

        val currencyCode = spaceDetails.currency.locale_2

        // A space with ANPR post-pay never gets a ParkNow tab, even when short-term rental is
        // supported. Such a space is offered on-exit parking instead.
        return if (isParkNowSupported && !spaceDetails.postPayAnpr) {

            // Integer division drops partial minutes: 90 minutes 40 seconds gives 90. With no end
            // time the estimate is 120 minutes.
            val estimatedMinutes =
                rentalDetails.endTime?.let { end -> ((end.time - rentalDetails.startTime.time) / (1000 * 60)).toInt() }
                    ?: 120
            CashlessTab.ParkNow(
                spaceId = spaceDetails.id,
                estimatedMinutes = estimatedMinutes,
                localisedVouchers = vouchers,
                displayTimeFormat = SimpleDateFormat("HH:mm", currencyCode),
                displayDateFormat = SimpleDateFormat("d MMM yyyy", currencyCode),
            )
        } else {
            null
        }
    }

    /**
     * Extracts the short-term parking sessions for the active tab, or null if not applicable.
     */
    private fun getShortTermParkingDetails(checkoutTab: CheckoutTab): List<ShortTermSession>? {
        return when (checkoutTab) {
            // The ParkNow session is stamped with the current time at the moment of checkout, not
            // a stored start time.
            CheckoutTab.ParkNow -> _parkNow.value?.let { parkNow ->
                listOf(
                    ShortTermSession(
                        startDate = Date(),
                        endDate = parkNow.endDate,
                        bookingPriceAmount = _parkNowQuote.value.bookingPriceAmount,
                    )
                )
            }

            // Each hourly session keeps its own price. An empty session list gives an empty list,
            // not null.
            CheckoutTab.Hourly -> _shortTerm.value?.let { shortTerm ->
                shortTerm.sessions.map { session ->
                    ShortTermSession(
                        startDate = session.start,
                        endDate = session.end,
                        bookingPriceAmount = session.priceAmount,
                    )
                }
            }

            // Only on-exit sessions carry a latest departure time. Their price comes from the
            // on-exit quote.
            CheckoutTab.OnExit -> _onExit.value?.let { onExit ->
                listOf(
                    ShortTermSession(
                        startDate = onExit.start,
                        endDate = onExit.end,
                        bookingPriceAmount = _onExitQuote.value.bookingPriceAmount,
                        latestDepartureTime = onExit.latestDeparture,
                    )
                )
            }

            else -> null
        }
    }

    /**
     * Builds a [PreBookTab.ShortTermCashlessTab] from space details, or null if short-term pre-booking is not supported.
     */
    internal fun getShortTermTab(
        spaceDetails: SpaceDetails,
        vouchers: List<Voucher>,
    ): PreBookTab.ShortTermCashlessTab? {
        val currencyCode = spaceDetails.currency.locale_2
        // Short-term pre-booking has its own support flag, separate from the short-term rental
        // flag used by ParkNow and on-exit.
        return if (spaceDetails.supportsShortTermPreBook) {
            PreBookTab.ShortTermCashlessTab(
                vrnRequired = !spaceDetails.enforceVrn,
                spaceId = spaceDetails.id,
                currencyCode = currencyCode,
                displayTimeFormat = SimpleDateFormat("HH:mm", currencyCode),
                displayDateFormat = SimpleDateFormat("d MMM yyyy", currencyCode),
                localisedVouchers = vouchers,
            )
        } else {
            null
        }
    }

    // endregion
}
