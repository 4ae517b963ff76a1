package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.clearPrices
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeConfigurableProducts
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.toApiRequestProductVariantList
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toDiscountedBookingQuote
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import kotlinx.coroutines.launch
import java.util.Date
import unnamed.formatDate

internal suspend fun SelectParkingViewModel.updatePostPayQuote(
    spaceId: Long,
    start: Date,
    end: Date,
    selectedVoucher: Voucher?,
    availableVouchers: List<Voucher>,
    bookingVrn: String
) {
    // NONE_VOUCHER and null both mean no voucher, so both take the plain placeholder and skip the
    // voucher request.
    val isVoucherNotApplied = selectedVoucher == Voucher.NONE_VOUCHER

    // Emit a placeholder quote before fetching the real one
    val defaultBookingQuote = if (selectedVoucher != null && !isVoucherNotApplied) {
        BookingQuote(
            percentageDiscountApplied = selectedVoucher.percentageDiscountText,
            totalPrice = "",
            isTotalPriceLoading = true,
            serviceFeeText = "",
            isServiceFeeLoading = true
        )
    } else {
        BookingQuote()
    }
    onExitQuote.emit(defaultBookingQuote)

    when (val shortTermResult = fetchShortTermQuote(spaceId, start, end)) {
        is Result.Success -> {
            val shortTermQuote = shortTermResult.value
            val availableProducts = onExitState.value?.availableProducts?.withVariantQuotes(
                shortTermQuote.productVariantQuotes
            )
            // The tab entry is replaced even when no products were loaded, so it never keeps the
            // previous quote's products.
            productsByTab[CheckoutTab.OnExit] = availableProducts ?: emptyList()

            // A voucher is only priced when it is still in availableVouchers; a stale selection
            // falls back to the undiscounted quote.
            val voucherApplied = selectedVoucher != null
                && !isVoucherNotApplied
                && availableVouchers.contains(selectedVoucher)

            // The null check repeats voucherApplied so the compiler smart-casts selectedVoucher
            // for the calls below.
            val voucherBookingQuote = if (voucherApplied && selectedVoucher != null) {
                when (val voucherQuoteResult = fetchShortTermVoucherQuote(
                    spaceId,
                    shortTermQuote.value,
                    selectedVoucher.code,
                    bookingVrn
                )) {
                    is Result.Success -> voucherQuoteResult.value.toDiscountedBookingQuote(
                        bookingType = BookingType.OnExit,
                        serviceFee = shortTermQuote.serviceFee,
                        priceFormat = priceFormat,
                        percentageDiscountApplied = selectedVoucher.percentageDiscountText
                    )
                    is Result.Error -> {
                        // Only CodeNotApplicable errors supply a message; other voucher failures
                        // emit the undiscounted quote with no promo-code message, still flagged as
                        // voucher applied.
                        val message = (voucherQuoteResult.type as? GetReferralQuote.CodeNotApplicable)?.message
                        shortTermQuote.toBookingQuote(
                            bookingType = BookingType.OnExit,
                            isVoucherApplied = true,
                            promoCodeErrorMessage = message,
                            priceFormat = priceFormat
                        )
                    }
                }
            } else {
                null
            }

            onExitQuote.emit(
                voucherBookingQuote ?: shortTermQuote.toBookingQuote(
                    bookingType = BookingType.OnExit,
                    isVoucherApplied = false,
                    priceFormat = priceFormat
                )
            )
        }
        is Result.Error -> {
            val message = (shortTermResult.type as? ErrorWithMessage)?.message
            // Errors without a message emit nothing, so the placeholder with its loading flags
            // stays as the last value.
            if (message != null) {
                onExitQuote.emit(
                    defaultBookingQuote.copy(
                        errorMessage = message
                    )
                )
            }
        }
    }
}

/**
 * Fetches a single short-term quote for the pre-book tab, retrying on errors
 * with an empty message.
 */
internal suspend fun SelectParkingViewModel.fetchPreBookSingleQuote(
    spaceId: Long,
    start: Date,
    end: Date
): Result<ShortTermQuote> {
    val selectedTab = shortTermTabState.value
    val availableProducts = selectedTab?.availableProducts

    val request = ShortTermQuoteRequest(
        parkingStart = formatDate(start),
        parkingEnd = formatDate(end),
        excludeAdditionalLandInfo = false,
        productVariants = availableProducts.removeConfigurableProducts().toApiRequestProductVariantList()
    )

    return retryOnError(listOf(ErrorWithMessage(message = ""))) {
        getShortTermQuote.execute(
            spaceId,
            request
        )
    }
}

fun SelectParkingViewModel.updateSelectedVehicle(vehicle: Vehicle) {
    viewModelScope.launch(dispatcher) {
        refreshSelectedVehicleData(vehicle)
    }

    // This runs straight away, before the launched refresh has finished.
    clearTbcOptionTabState()
}

suspend fun SelectParkingViewModel.fetchProductsForTab(
    parkingType: ProductParkingType,
    start: Date
): List<Product> {
    val products = fetchAvailableExtras(
        spaceDetails.id,
        parkingType,
        spaceDetails.location,
        spaceDetails.currency.value,
        start
    )
    // Prices are cleared because each tab's quote fills them in later.
    return products.clearPrices()
}
