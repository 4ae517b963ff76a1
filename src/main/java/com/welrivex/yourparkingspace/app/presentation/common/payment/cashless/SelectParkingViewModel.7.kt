/*
 * Builds the price quotes for two booking types, park-now and pay-on-exit, and publishes each as a
 * BookingQuote in its own state flow. Each update method emits a loading placeholder first, then
 * requests the base quote. On success it prices a selected voucher against that quote and emits
 * either the discounted or the plain result. The two methods follow the same steps and differ only
 * in the quote they fetch, the booking type they pass and the flow they write to. Both read
 * priceFormat, so it must be set before either method runs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.toDiscountedBookingQuote
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("TooManyFunctions", "LongParameterList")
class SelectParkingViewModel : ViewModel() {

    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException; both update methods read it once a quote succeeds.
     */
    private lateinit var priceFormat: NumberFormat

    // Data

    private val _parkNowQuote = MutableStateFlow(BookingQuote.DEFAULT)
    /**
     * Each flow starts at BookingQuote.DEFAULT and is replaced in order: a placeholder, then an
     * error copy or the final quote.
     */
    private val _onExitQuote = MutableStateFlow(BookingQuote.DEFAULT)

    // Quotes

    private suspend fun updateParkNowQuote(
        spaceId: Long,
        end: Date,
        selectedVoucher: Voucher?,
        availableVouchers: List<Voucher>
    ) {
        // Compared by equality, so a null selection and NONE_VOUCHER both end up with the default
        // BookingQuote() placeholder.
        val isNoneVoucher = selectedVoucher == Voucher.NONE_VOUCHER
        // Placeholder shown while the quote loads; a real voucher shows its label as loading
        val loadingQuote = selectedVoucher?.let {
            if (isNoneVoucher) {
                null
            } else {
                BookingQuote(
                    voucherLabel = it.labelText,
                    voucherDiscount = "",
                    isVoucherLoading = true,
                    total = "",
                    isTotalLoading = true
                )
            }
        } ?: BookingQuote()
        // Emitted before the network call, so the screen shows the loading state while
        // fetchParkNowQuote suspends.
        _parkNowQuote.emit(loadingQuote)

        val result = fetchParkNowQuote(spaceId, end)
        // Only an Error whose type is ErrorWithMessage with a non-null message emits anything; any
        // other failure leaves the placeholder as the current value.
        if (result !is Result.Success) {
            if (result is Result.Error) {
                (result.type as? ErrorWithMessage)?.message?.let { message ->
                    _parkNowQuote.emit(loadingQuote.copy(errorMessage = message))
                }
            }
            return
        }

        // The quote's value is the amount sent to fetchShortTermVoucherQuote, and its serviceFee
        // and totalProductsValue feed the discounted quote.
        val quote = result.value
        // Only a selectable, real voucher is priced against the quote
        val discountedQuote = selectedVoucher?.let { voucher ->
            if (!isNoneVoucher && availableVouchers.contains(voucher)) {
                (fetchShortTermVoucherQuote(spaceId, quote.value, voucher.code) as? Result.Success)?.value
                    ?.toDiscountedBookingQuote(
                        BookingType.ParkNow,
                        quote.serviceFee,
                        quote.totalProductsValue,
                        priceFormat
                    )
            } else {
                // Also reached when the voucher is not in availableVouchers, so an unlisted
                // voucher is never priced.
                null
            }
        }
        // If the voucher quote fails, the plain quote is emitted; the voucher flag passed along is
        // null when no voucher is selected.
        _parkNowQuote.emit(
            discountedQuote ?: quote.toBookingQuote(
                BookingType.ParkNow,
                selectedVoucher?.isNotNoneVoucher,
                priceFormat
            )
        )
    }

    private suspend fun updatePostPayQuote(
        spaceId: Long,
        start: Date,
        end: Date,
        selectedVoucher: Voucher?,
        availableVouchers: List<Voucher>
    ) {
        val isNoneVoucher = selectedVoucher == Voucher.NONE_VOUCHER
        // Placeholder shown while the quote loads; a real voucher shows its label as loading
        val loadingQuote = selectedVoucher?.let {
            if (isNoneVoucher) {
                null
            } else {
                BookingQuote(
                    voucherLabel = it.labelText,
                    voucherDiscount = "",
                    isVoucherLoading = true,
                    total = "",
                    isTotalLoading = true
                )
            }
        } ?: BookingQuote()
        _onExitQuote.emit(loadingQuote)

        // Unlike park-now, this quote needs both a start and an end date.
        val result = fetchPostPayQuote(spaceId, start, end)
        if (result !is Result.Success) {
            if (result is Result.Error) {
                (result.type as? ErrorWithMessage)?.message?.let { message ->
                    _onExitQuote.emit(loadingQuote.copy(errorMessage = message))
                }
            }
            // Leaves _onExitQuote holding the placeholder or its error copy.
            return
        }

        val quote = result.value
        // Only a selectable, real voucher is priced against the quote
        val discountedQuote = selectedVoucher?.let { voucher ->
            if (!isNoneVoucher && availableVouchers.contains(voucher)) {
                (fetchShortTermVoucherQuote(spaceId, quote.value, voucher.code) as? Result.Success)?.value
                    ?.toDiscountedBookingQuote(
                        BookingType.OnExit,
                        quote.serviceFee,
                        quote.totalProductsValue,
                        priceFormat
                    )
            } else {
                null
            }
        }
        // Writes only _onExitQuote, so park-now and pay-on-exit quotes never overwrite each other.
        _onExitQuote.emit(
            discountedQuote ?: quote.toBookingQuote(
                BookingType.OnExit,
                selectedVoucher?.isNotNoneVoucher,
                priceFormat
            )
        )
    }

}
