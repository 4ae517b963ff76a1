/*
 * Computes price quotes for short-term and long-term cashless parking bookings and publishes them
 * through state flows held by the view model. Each update first emits a placeholder quote, then
 * awaits a fetch whose Result decides whether a priced quote or an error quote replaces it. The
 * long-term path may make a second, voucher-pricing request based on the deposit or the base
 * value. It falls back to the standard quote when that request fails or the voucher does not
 * qualify, then copies billing dates and deposit into the long-term tab state. priceFormat must be
 * assigned before any long-term quote is built.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.toDiscountedBookingQuote
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

class SelectParkingViewModel : ViewModel() {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException,
     * and every price string on the long-term success path is formatted through it.
     */
    private lateinit var priceFormat: NumberFormat

    /**
     * updateLongTermQuote only replaces this tab when it already holds a value; it never creates
     * one from null.
     */
    internal val _longTerm = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)

    /**
     * Both start as a default BookingQuote and are overwritten on every update call, so observers
     * only ever see the latest emission.
     */
    private val _shortTermQuote = MutableStateFlow<BookingQuote>(BookingQuote())
    private val _longTermQuote = MutableStateFlow<BookingQuote>(BookingQuote())

    internal suspend fun updateExpressShortTermQuote(
        spaceId: Long,
        session: ShortTermSession,
        promoCode: String?,
    ) {
        // Emitted before the suspending fetch so observers show a loading state while the request
        // is in flight.
        _shortTermQuote.emit(BookingQuote.loadingDiscountPlaceholderQuote)
        when (val quoteRequest = fetchShortTermQuote(spaceId, listOf(session))) {
            is Result.Success -> _shortTermQuote.emit(
                getExpressQuote(
                    quoteRequest.value,
                    bookingType = BookingType.PreBookShortTerm,
                    spaceId = spaceId,
                    promoCode = promoCode
                )
            )
            is Result.Error -> {
                // The message is carried only when the error type is ErrorWithMessage; any other
                // error type yields an error quote with a null message.
                _shortTermQuote.emit(
                    getExpressErrorQuote(
                        errorMessage = (quoteRequest.type as? ErrorWithMessage)?.message
                    )
                )
            }
        }
    }

    internal suspend fun updateLongTermQuote(
        spaceId: Long,
        start: Date,
        intervalCount: Int,
        selectedVoucher: Voucher?,
        availableVouchers: List<Voucher>,
    ) {
        // Equality against the sentinel makes an explicit "none" selection behave like a null
        // selection below.
        val isNoneVoucher = selectedVoucher == Voucher.NONE_VOUCHER
        val referralFalsePlaceholder: BookingQuote = when {
            // Only single-interval quotes get the voucher placeholder; unlike the pricing check
            // below, availableVouchers is not consulted here.
            selectedVoucher != null && !isNoneVoucher && intervalCount <= 1 -> {
                // Loading placeholder that already shows the selected voucher's label
                BookingQuote(
                    voucherLabel = selectedVoucher.labelText,
                    discountWithCurrency = "",
                    showDiscount = true,
                    oldPriceWithCurrencyAndRecurring = "",
                    isLoading = true,
                )
            }
            else -> {
                BookingQuote()
            }
        }
        // Shown while the fetch runs, and reused as the base of the error quote further down.
        _longTermQuote.emit(referralFalsePlaceholder)

        when (val longTermQuote = fetchLongTermQuote(spaceId, start, intervalCount)) {
            is Result.Success -> {
                val ltQuote = longTermQuote.value

                // All four conditions must hold for voucher pricing; if any fails, the expression
                // is null and the run block after ?: builds the standard quote instead.
                val bookingQuote = if (
                    selectedVoucher != null && !isNoneVoucher &&
                    availableVouchers.contains(selectedVoucher) &&
                    intervalCount <= 1
                ) {
                    val isDeposit: Boolean = ltQuote.deposit > 0
                    // The voucher is priced against the deposit when one exists, otherwise against
                    // the base value; with deposit 20 and value 50 the request uses 20.
                    val referralValue: Double = if (isDeposit) ltQuote.deposit else ltQuote.value
                    val referralResult = fetchLongTermVoucherQuote(
                        spaceId = spaceId,
                        value = referralValue,
                        code = selectedVoucher.code
                    )
                    // Any non-success result discards the voucher quote, so the user gets the
                    // standard quote rather than an error.
                    val referral = when (referralResult) {
                        is Result.Success -> referralResult.value
                        else -> null
                    }

                    if (referral != null) {
                        val dateNow: Date = Date()
                        val beforeOrSame: Boolean = start.before(dateNow)
                        // When start is before now and a deposit exists, the base value is added
                        // to the discounted amount: value 50 and referral value 15 give 65,
                        // otherwise 15. oldPrice is combined the same way.
                        val calculatedReferralTotal: Double = if (beforeOrSame && isDeposit) {
                            ltQuote.value + referral.value
                        } else {
                            referral.value
                        }
                        val oldPrice: Double = if (beforeOrSame && isDeposit) {
                            ltQuote.value + referral.oldPrice
                        } else {
                            referral.oldPrice
                        }

                        // The copy overrides the converter's totals so the displayed pre-discount,
                        // old, deposit and total strings match the values computed here.
                        referral
                            .toDiscountedBookingQuote(
                                bookingType = BookingType.PreBookLongTerm,
                                serviceFee = ltQuote.serviceFee,
                                productsValue = ltQuote.totalProductsValue,
                                priceFormat = priceFormat
                            ).copy(
                                preDiscountPrice = ltQuote.value,
                                preDiscountPriceWithCurrencyAndRecurring = priceFormat.format(ltQuote.value),
                                oldPrice = oldPrice,
                                oldPriceWithCurrencyAndRecurring = priceFormat.format(oldPrice),
                                depositPriceWithCurrencyAndRecurring =
                                priceFormat.format(ltQuote.deposit),
                                value = calculatedReferralTotal,
                                totalDueWithCurrencyAndRecurring =
                                priceFormat.format(calculatedReferralTotal)
                            )
                    } else {
                        null
                    }
                } else {
                    null
                } ?: run {
                    val dateNow: Date = Date()
                    val isFutureBooking: Boolean = start.before(dateNow)

                    val standardTotal: Double = when {
                        // With value 50 and deposit 20, a start before now gives round(70);
                        // otherwise the non-zero deposit gives 20. A deposit of exactly 0.00 gives
                        // 50.
                        isFutureBooking -> round(ltQuote.value + ltQuote.deposit)
                        ltQuote.deposit == 0.00 -> ltQuote.value
                        else -> ltQuote.deposit
                    }

                    val quote = ltQuote.toBookingQuote(
                        bookingType = BookingType.PreBookLongTerm,
                        isNoneVoucher = selectedVoucher?.isNotNoneVoucher(),
                        priceFormat = priceFormat
                    )

                    quote.copy(
                        depositPriceWithCurrencyAndRecurring = priceFormat.format(ltQuote.deposit),
                        value = standardTotal,
                        totalDueWithCurrencyAndRecurring = priceFormat.format(standardTotal),
                    )
                }

                // With no tab present this returns before emitting, so _longTermQuote keeps the
                // placeholder.
                val ltValue = _longTerm.value ?: return
                val upTab = ltValue.copy(
                    firstBillingDate = ltQuote.firstBillingDate,
                    nextBillingDate = ltQuote.nextBillingDate,
                    totalDeposit = ltQuote.deposit,
                    selectedVoucher = selectedVoucher,
                )

                // The quote is emitted before the tab, so observers of both may briefly see the
                // new quote with the old tab.
                _longTermQuote.emit(bookingQuote)
                _longTerm.emit(upTab)
            }
            is Result.Error -> {
                (longTermQuote.type as? ErrorWithMessage)?.apply {
                    // An error quote is emitted only when a message exists and keeps any voucher
                    // label from the placeholder; otherwise the placeholder stays the latest
                    // value.
                    message?.let {
                        val errorBookingQuote = referralFalsePlaceholder.copy(
                            quoteError = it
                        )
                        _longTermQuote.emit(errorBookingQuote)
                    }
                }
            }
        }
    }
}
