package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.models.quotes.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toDiscountedBookingQuote
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts

import java.text.NumberFormat
import java.util.Date

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

import unnamed.UiEvent
import unnamed.VehicleState

class SelectParkingViewModel(
    private val getSpaceDetails: GetSpaceDetails,
    private val userVehiclesUseCase: GetUserVehicles,
    private val getLongTermQuote: GetLongTermQuote,
    private val getUserVouchers: GetUserVouchers,
    private val getUser: GetUser,
    private val searchForProducts: SearchForProducts,
) : ViewModel() {

    private var currentUser: User? = null
    /**
     * This must be set before any quote is built, because reading an unset lateinit property
     * throws.
     */
    private lateinit var priceFormat: NumberFormat
    private var productsByTab: MutableMap<CheckoutTab, List<Product>> = mutableMapOf()

    // region UI State communication
    private val emptyUser = com.welrivex.yourparkingspace.data.space.api.models.User()
    private val userState = MutableStateFlow<com.welrivex.yourparkingspace.data.space.api.models.User>(emptyUser)
    private val loadingState = MutableStateFlow(false)
    val isLoading: Flow<Boolean> = loadingState
    private val promoCodeState = MutableStateFlow<FullPromoCodeState?>(null)
    /**
     * The null start value is filtered out, so collectors receive nothing until a promo state is
     * set.
     */
    val promoCode: Flow<PromoCodeState> = promoCodeState.filterNotNull().map { it.promoCodeState }
    /**
     * UNLIMITED capacity means sends never suspend, and events queue until they are collected.
     */
    private val eventChannel = Channel<ViewModelEvent>(UNLIMITED)
    private val uiEventChannel = Channel<UiEvent>(UNLIMITED)
    val uiEvents: Flow<UiEvent> = uiEventChannel.receiveAsFlow()
    private val shortTermTabState = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    private val bookingQuoteState = MutableStateFlow(BookingQuote())
    /**
     * Nothing is combined until the first collector arrives. Until then, and until every source
     * has emitted, uiState holds an empty VehicleState.
     */
    val uiState: StateFlow<VehicleState> = combine(
        userState,
        loadingState,
        promoCodeState,
        shortTermTabState,
        bookingQuoteState,
        transform = ::VehicleState,
    ).stateIn(viewModelScope, SharingStarted.Lazily, initialValue = VehicleState())
    // endregion

    // region Actions
    private suspend fun updateHourlyPreBookMultiQuote(
        spaceId: Long,
        sessions: List<ShortTermSession>,
        selectedVoucher: Voucher?,
        bookingVrn: String?,
    ) {
        val isOnlySession = sessions.size == 1
        // A referral voucher is only applied when there is exactly one session; a null voucher or
        // Voucher.NONE_VOUCHER means no discount is requested.
        val isReferralVoucher = selectedVoucher != null && selectedVoucher != Voucher.NONE_VOUCHER && isOnlySession
        val initialQuote = if (isReferralVoucher)
            BookingQuote.loadingDiscountPlaceholderQuote.copy(percentageDiscountText = selectedVoucher?.percentageDiscountText)
        else BookingQuote()
        // The placeholder is emitted before the network call, so the UI shows the loading or
        // discount state while the quotes are fetched.
        bookingQuoteState.emit(initialQuote)

        when (val multiQuoteResult = fetchMultiQuote(spaceId, sessions)) {
            is Result.Success -> {
                val multiQuote = multiQuoteResult.value
                // Extras are priced from the first session's variant quotes only, so
                // multiQuote.sessions must be non-empty here because first() throws on an empty
                // list. Without short-term tab state, the Hourly tab gets no products.
                productsByTab[CheckoutTab.Hourly] = shortTermTabState.value?.availableProducts
                    ?.withVariantQuotes(multiQuote.sessions.first().productVariantQuotes)
                    ?: emptyList()

                // If there is an applicable referral code to be applied then fetch the quote for that referral code
                val newBookingQuote = if (selectedVoucher != null && isReferralVoucher) {
                    // The voucher is quoted against the total of all sessions in the multi quote.
                    when (val voucherQuoteResult = fetchShortTermVoucherQuote(spaceId, multiQuote.value, selectedVoucher.code, bookingVrn)) {
                        is Result.Success -> voucherQuoteResult.value.toDiscountedBookingQuote(
                            BookingType.PreBookShortTerm,
                            multiQuote.serviceFee,
                            priceFormat,
                            selectedVoucher.percentageDiscountText,
                        )
                        // If the fetch failed then we want to show the initial quote but update the booking quote with the reason
                        // that the code wasn't applied to the quote
                        is Result.Error -> multiQuote.toBookingQuote(
                            BookingType.PreBookShortTerm,
                            isReferralValid = true,
                            invalidReferralMessage = (voucherQuoteResult.type as? GetReferralQuote.CodeNotApplicable)?.message,
                            priceFormat,
                        )
                    }
                } else null

                // If there was no referral code applied to the subtotal then the booking quote can be updated with initial non-discounted quote
                val finalBookingQuote = newBookingQuote ?: multiQuote.toBookingQuote(BookingType.PreBookShortTerm, isReferralValid = false, priceFormat = priceFormat)
                // When there is no short-term tab state, neither the sessions nor the final
                // booking quote are emitted, and the UI keeps the initial quote.
                shortTermTabState.value?.let { shortTermState ->
                    // Map the multi quote sessions to short term sessions using their index
                    val newShortTermSessions = sessions.mapIndexed { index, session ->
                        multiQuote.sessions.getOrNull(index)?.let { newQuote ->
                            session.copy(
                                price = newQuote.value,
                                priceText = newQuote.value?.let(priceFormat::format),
                                message = newQuote.message,
                            )
                        } ?: session
                    }

                    // Session prices are emitted before the booking quote, so the per-session
                    // prices update ahead of the summary.
                    shortTermTabState.emit(
                        shortTermState.copy(sessions = newShortTermSessions)
                    )

                    // If there is a session quote with an error then show that error on the booking quote
                    val errorMessage = multiQuote.sessions.firstNotNullOfOrNull { it.message }
                    // Only the first session message is shown. A null message clears any earlier
                    // error on the quote.
                    bookingQuoteState.emit(finalBookingQuote.copy(message = errorMessage))
                }
            }
            is Result.Error -> (multiQuoteResult.type as? ErrorWithMessage)?.message?.let {
                // An error without a message leaves the initial quote unchanged, including a
                // loading placeholder.
                bookingQuoteState.emit(initialQuote.copy(message = it))
            } ?: Unit
        }
    }

    // endregion

    private suspend fun fetchAvailableExtras(
        spaceId: Long,
        parkingType: ProductParkingType,
        location: LatLng?,
        currencyCode: String,
        parkingStart: Date
    ): List<Product> {
        val stage = ProductPurchaseStage.WithParking
        // Without a loaded user the search is sent with an empty user id rather than being
        // skipped.
        val userId = currentUser?.id?.toString() ?: ""
        // Any search failure yields no extras instead of an error, so checkout can continue
        // without them.
        return when (val result = searchForProducts.execute(
            spaceId = spaceId,
            stage = stage,
            parkingType = parkingType,
            parkingStart = parkingStart,
            userId = userId,
            latitude = location?.latitude,
            longitude = location?.longitude,
            currencyCode = currencyCode
        )) {
            is Result.Error -> emptyList()
            is Result.Success -> result.value
        }
    }

}
