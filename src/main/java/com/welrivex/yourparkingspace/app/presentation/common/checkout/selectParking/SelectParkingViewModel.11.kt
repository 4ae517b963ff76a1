package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeConfigurableProducts
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.toApiRequestProductVariantList
import com.welrivex.yourparkingspace.domain.models.quotes.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toDiscountedBookingQuote
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import unnamed.UiEvent
import unnamed.formatDate
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelectParkingViewModel(
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val configManager: ConfigManager,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private var productsByTab: MutableMap<CheckoutTab, List<Product>>

    // Data used for quoting
    var currency: Currency? = null
    /**
     * Must be set before any quote is formatted, or updateParkNowQuote throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var priceFormat: NumberFormat

    private val eventChannel2 = Channel<ViewModelEvent>()

    private val user: User
    private val _userState: MutableStateFlow<User>

    private val _isLoading: MutableStateFlow<Boolean>
    val isLoading: Flow<Boolean>

    private val _promoCodeState: MutableStateFlow<FullPromoCodeState>
    val promoCodeState: Flow<PromoCodeState>

    private val _uiEvents: Channel<UiEvent>
    val uiEvents: Flow<UiEvent>

    private val _parkNowTab: MutableStateFlow<CashlessTab.ParkNow>
    private val _onExitState: MutableStateFlow<CashlessTab.OnExit>
    private val _parkNowQuote: MutableStateFlow<BookingQuote>

    fun observeAnprVehicle() {
        viewModelScope.launch(dispatcher) {
            // collectLatest cancels the handling of the previous VRN when a new one arrives, so
            // only the latest vehicle is processed.
            anprVehicleFlow().collectLatest { vrn ->
                observeAnprVehicleCollector(
                    eventChannel2,
                    { productsByTab },
                    dispatcher,
                    vrn
                )
            }
        }
    }

    private suspend fun updateParkNowQuote(
        spaceId: Long,
        end: Date,
        selectedVoucher: Voucher?,
        availableVouchers: List<Voucher>,
        bookingVrn: String
    ) {
        // NONE_VOUCHER is an explicit "no voucher" choice, separate from null; both lead to the
        // plain undiscounted quote below.
        val isNoneVoucher = selectedVoucher == Voucher.NONE_VOUCHER

        // Placeholder quote shown while the real quote loads; keeps the voucher discount visible
        val tempQuote = selectedVoucher?.let {
            if (isNoneVoucher) {
                null
            } else {
                BookingQuote(
                    discountPercentage = it.percentageDiscountText,
                    discountedPrice = "",
                    isDiscountLoading = true,
                    price = "",
                    isLoading = true,
                )
            }
        } ?: BookingQuote()
        // Emitted before the network call so the UI switches to its loading state at once instead
        // of showing the previous quote.
        _parkNowQuote.emit(tempQuote)
        // If the quote fetch fails with an error that has no ErrorWithMessage message, nothing
        // more is emitted, so the placeholder from above stays on screen.
        when (val result = fetchParkNowQuote(spaceId, end)) {
            is Result.Success -> {
                val shortTermQuote = result.value
                // Replaces the ParkNow products with copies carrying this quote's variant prices.
                // If the ParkNow tab has no value, the entry becomes an empty list.
                productsByTab[CheckoutTab.ParkNow] = _parkNowTab.value?.availableProducts
                    ?.withVariantQuotes(shortTermQuote.productVariantQuotes)
                    .orEmpty()

                // A voucher quote is requested only when the voucher is real and still in
                // availableVouchers. Otherwise the undiscounted quote is used with the capacity
                // warning off. If the voucher quote fails, the undiscounted quote is shown with
                // the capacity warning on, plus the CodeNotApplicable message when there is one.
                val stringQuote = selectedVoucher?.let { voucher ->
                    if (!isNoneVoucher && availableVouchers.contains(voucher)) {
                        when (val referralResult = fetchShortTermVoucherQuote(spaceId, shortTermQuote.value, voucher.code, bookingVrn)) {
                            is Result.Success -> referralResult.value.toDiscountedBookingQuote(
                                bookingType = BookingType.ParkNow,
                                serviceFee = shortTermQuote.serviceFee,
                                priceFormatter = priceFormat,
                                discountPercentage = voucher.percentageDiscountText,
                            )

                            is Result.Error -> shortTermQuote.toBookingQuote(
                                useCapacityWarning = true,
                                bookingType = BookingType.ParkNow,
                                priceFormatter = priceFormat,
                                customMessage = (referralResult.type as? GetReferralQuote.CodeNotApplicable)?.message
                            )
                        }
                    } else null
                } ?: shortTermQuote.toBookingQuote(useCapacityWarning = false, bookingType = BookingType.ParkNow, priceFormatter = priceFormat)
                _parkNowQuote.emit(stringQuote)
            }

            is Result.Error -> {
                (result.type as? ErrorWithMessage)?.message?.let { message ->
                    _parkNowQuote.emit(tempQuote.copy(message = message))
                }
            }
        }
    }

    private suspend fun fetchPostPayQuote(spaceId: Long, start: Date, end: Date): Result<ShortTermQuote> {
        // The post-pay request is flagged as park-now with subscription use, and it sends only the
        // On Exit tab's products with the configurable ones removed.
        val postPayQuoteRequest = ShortTermQuoteRequest(
            startDate = start.formatDate(),
            endDate = end.formatDate(),
            useSubscription = true,
            isParkNow = true,
            productVariantList = _onExitState.value?.availableProducts.removeConfigurableProducts()
                .toApiRequestProductVariantList()
        )
        return retryOnError(listOf(ErrorWithMessage(""))) {
            getShortTermQuote.execute(spaceId, postPayQuoteRequest)
        }
    }
}
