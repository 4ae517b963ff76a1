/*
 * Holds the cashless booking state in four state flows: the short-term and long-term pre-book tabs
 * and the park-now and pay-on-exit quotes. The tab flows feed the TBC checks, and the short-term
 * tab is also combined with promo code state and a timed minimum start into the pre-book pipeline.
 * Each express quote update first emits a loading placeholder into its flow, then replaces it with
 * either a discounted quote built from the fetched pre-discount quote or an error quote. Voucher
 * lists are fetched through retryOnError with Unauthenticated listed.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SelectParkingViewModel(
    private val getUserVouchers: GetUserVouchers,
) : ViewModel() {

    private val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    private val _longTerm = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)
    private val _parkNowQuote = MutableStateFlow<BookingQuote?>(null)
    private val _onExitQuote = MutableStateFlow<BookingQuote?>(null)

    /**
     * True only when the tab state for the given checkout tab exists and both allowTbcOption and
     * isTbcChecked hold. A null tab state, or any CheckoutTab other than Hourly or Monthly,
     * becomes null and falls back to false; for example, Hourly while _shortTerm is still null
     * gives false.
     */
    private fun getTbcVrnState(
        checkoutTab: CheckoutTab,
    ): Boolean = when (checkoutTab) {
        CheckoutTab.Hourly -> _shortTerm.value?.let {
            it.allowTbcOption && it.isTbcChecked
        }

        CheckoutTab.Monthly -> _longTerm.value?.let {
            it.allowTbcOption && it.isTbcChecked
        }

        else -> null
    } ?: false

    /**
     * Any non-success result becomes an empty list. NONE_VOUCHER is appended last only when at
     * least one voucher came back, so two vouchers give three entries and zero vouchers give none.
     */
    private suspend fun getVouchers(voucherTerm: AccountApi.VoucherTerm): List<Voucher> =
        retryOnError(
            listOf(Unauthenticated)
        ) { getUserVouchers.executeSuspending(voucherTerm) }
            .let { (it as? Result.Success)?.value.orEmpty() }
            .let {
                // Add only if there are vouchers available to pick one from
                if (it.isNotEmpty()) it + listOf(Voucher.NONE_VOUCHER)
                else emptyList()
            }

    private fun observePreBookShortTerm() {

        // 30 minutes in milliseconds
        val startWindow = 1_800_000L
        // Adds the 30-minute window to the default hourly start and subtracts the current epoch
        // time. For example, a default start 600,000 ms ahead of now gives 600,000 + 1,800,000 =
        // 2,400,000.
        val minStartTime = BookingHelper.getDefaultHourlyStartTime() + startWindow - Date().time
        // The flow is cold, so minStartTimeEmitter runs again with these captured values for each
        // collector.
        val shortTermTimeFlow = flow { minStartTimeEmitter(minStartTime, startWindow) }

        // Update for pre book
        viewModelScope.launch {
            // combine waits until all three sources have emitted; _shortTerm emits its null start
            // value at once. collectLatest cancels an unfinished handler call when a newer triple
            // arrives.
            combine(
                _shortTerm,
                getPromoCodeState(),
                shortTermTimeFlow,
            ) { shortTerm, promoCodeState, minStart ->
                Triple(shortTerm, promoCodeState, minStart)
            }.collectLatest(::observePreBookShortTermLatest)
        }
    }

    /**
     * Keeps the input order and only the variants whose price is non-null. A product with no
     * priced variant is dropped entirely, so variants priced, null, priced yield a copy holding
     * the two priced ones.
     */
    private fun List<Product>.removeProductVariantsWithoutQuote(): List<Product> =
        mutableListOf<Product>().also {
            for (product in this) {
                val productVariants = mutableListOf<ProductVariant>()
                for (variant in product.variants) {
                    if (variant.price != null) {
                        productVariants.add(variant)
                    }
                }
                val productWithOnlyActiveVariants =
                    if (productVariants.isNotEmpty()) product.copy(
                        variants = productVariants
                    ) else null
                if (productWithOnlyActiveVariants != null) {
                    it.add(productWithOnlyActiveVariants)
                }
            }
        }

    // This needs to be refactored. Code has been duplicated
    private suspend fun updateExpressParkNowQuote(
        spaceId: Long,
        end: Date,
        promoCode: String,
    ) {
        // Show the loading placeholder while the quote is fetched.
        _parkNowQuote.emit(BookingQuote.loadingDiscountPlaceholderQuote)
        // Emitting the placeholder before the fetch lets observers show loading until the final
        // quote or error replaces it in the same flow.
        when (val getQuoteResponse = fetchParkNowQuote(spaceId, end)) {
            is Result.Success -> {
                val quote = getExpressQuote(
                    preDiscountQuote = getQuoteResponse.value,
                    bookingType = BookingType.ParkNow,
                    spaceId = spaceId,
                    promoCode = promoCode,
                )
                _parkNowQuote.emit(quote)
            }

            is Result.Error -> {
                // The server message is passed on only for ErrorWithMessage types; any other error
                // type gives getExpressErrorQuote a null message.
                val errorMessage = (getQuoteResponse.type as? ErrorWithMessage)?.message
                _parkNowQuote.emit(getExpressErrorQuote(errorMessage))
            }
        }
    }

    // This needs to be refactored. Code has been duplicated
    private suspend fun updateExpressPostPayQuote(
        spaceId: Long,
        start: Date,
        end: Date,
        promoCode: String,
    ) {
        // Show the loading placeholder while the quote is fetched.
        _onExitQuote.emit(BookingQuote.loadingDiscountPlaceholderQuote)
        // Mirrors the park-now path but fetches with both start and end, tags the quote OnExit and
        // writes into _onExitQuote instead.
        when (val getQuoteResponse =
            fetchPostPayQuote(spaceId, start, end)) {
            is Result.Success -> {
                val quote = getExpressQuote(
                    preDiscountQuote = getQuoteResponse.value,
                    bookingType = BookingType.OnExit,
                    spaceId = spaceId,
                    promoCode = promoCode,
                )
                _onExitQuote.emit(quote)
            }

            is Result.Error -> {
                val errorMessage = (getQuoteResponse.type as? ErrorWithMessage)?.message
                _onExitQuote.emit(getExpressErrorQuote(errorMessage))
            }
        }
    }
}
