package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.UpsellDetails
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.models.AduScreen
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeConfigurableProducts
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.toApiRequestProductVariantList
import com.welrivex.yourparkingspace.domain.models.quotes.LongTermQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import unnamed.AnalyticsManager
import unnamed.formatDate
import unnamed.hoursBetween

class SelectParkingViewModel(
    private val getSpaceDetails: GetSpaceDetails,
    private val getUser: GetUser,
    private val userVehiclesUseCase: GetUserVehicles,
    private val allDayUpsellQuoteUseCase: GetAllDayUpsellQuote,
    private val allDayUpsellState: AnalyticsManager,
    private val getUserVouchers: GetUserVouchers,
    private val getLongTermQuote: GetLongTermQuote,
) : ViewModel() {

    /**
     * This must be set before updateHourlyPreBookQuote reaches an upsell quote, otherwise reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var spaceDetails: SpaceDetails

    /**
     * This must be set before a successful hourly quote is formatted, for the same reason.
     */
    private lateinit var priceFormat: NumberFormat

    private var allDayUpsellEvent: AllDayUpsellEvent? = null

    /**
     * Holds the products for each tab, with the variant prices from the latest quote applied.
     */
    private var tabProducts: MutableMap<CheckoutTab, List<Product>> = mutableMapOf()

    private val user: User? = null

    private val userState = MutableStateFlow(user)

    private val loadingState = MutableStateFlow(false)

    private val shortTermTabState = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)

    private val longTermTabState = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)

    // Shows applicable prices depending on booking type and voucher/promo code
    private val bookingQuoteState = MutableStateFlow(BookingQuote())

    private val events = Channel<ViewModelEvent>(Channel.BUFFERED)

    suspend fun updateHourlyPreBookQuote(
        spaceId: Long,
        session: ShortTermSession,
        promoCodeState: PromoCodeState,
        bookingVrn: String,
    ) {
        // A guest with no user counts as discounted when a voucher other than NONE_VOUCHER is
        // chosen. A signed-in user counts as discounted when an express promo code is set.
        val discountApplied = if (isUserMissing()) {
            promoCodeState.selectedVoucher != Voucher.NONE_VOUCHER
        } else {
            promoCodeState.selectedExpressPromoCode != null
        }
        // While a discount is being applied, a loading placeholder is shown
        val userHasNoDiscountOption = if (discountApplied) {
            BookingQuote.loadingDiscountPlaceholderQuote.copy(
                discountText = if (isUserMissing()) {
                    promoCodeState.selectedVoucher?.percentageDiscountText
                } else null
            )
        } else {
            BookingQuote()
        }

        // This is emitted before the network call so the screen shows the placeholder or a blank
        // quote straight away. The error branch reuses this same value and adds the message.
        bookingQuoteState.emit(userHasNoDiscountOption)

        val result = fetchPreBookSingleQuote(
            spaceId = spaceId,
            start = session.start,
            end = session.end
        )
        if (result is Result.Success) {
            val shortTermQuote = result.value

            val productsForTab =
                shortTermTabState.value?.availableProducts
                    ?.withVariantQuotes(shortTermQuote.productVariantQuotes)

            // An empty list is stored when there are no products, so products from an earlier
            // quote are not kept for the Hourly tab.
            tabProducts[CheckoutTab.Hourly] = productsForTab ?: emptyList()

            val checkoutState = allDayUpsellState.getCheckoutState()

            val upsellLastPrice = checkoutState.lastUpsellPrice
            // A new hourly quote cheaper than the last offered upsell turns the upsell flag off.
            // For example, a last upsell of 12 and a quote of 8 calls setUpsell(false).
            if (upsellLastPrice != null && shortTermQuote.value < upsellLastPrice.toDouble()) {
                checkoutState.setUpsell(false)
            }

            val upsellEndTime = shortTermQuote.upsell?.endTime
            val upsellQuote = if (upsellEndTime != null) {
                // An upsell is only requested when the quote carries an upsell end time and the
                // space is upsell eligible. In any other case upsellQuote is null.
                if (spaceDetails.upsellEligible) {
                    allDayUpsellQuoteUseCase.execute(
                        spaceId = spaceId,
                        start = session.start,
                        minimumEnd = upsellEndTime
                    ).let { upsellResult ->
                        when (upsellResult) {
                            is Result.Success -> {
                                // The analytics event is recorded as soon as the upsell is
                                // fetched, even if the price filter below then drops it. Durations
                                // are counted in hours from the session start.
                                upsellResult.value.also { upsell ->
                                    allDayUpsellEvent = AllDayUpsellEvent(
                                        currentScreen = AduScreen.SELECT_PARKING,
                                        parkingLocationId = spaceId.toString(),
                                        requestedStayDuration = session.end.hoursBetween(session.start),
                                        selectedQuote = shortTermQuote.value,
                                        longestDurationStayDuration = upsell.endTime.hoursBetween(session.start),
                                        longestStayQuote = upsell.price
                                    )
                                }
                            }
                            is Result.Error -> {
                                Timber.d("error getting upsell quote")
                                null
                            }
                        }
                    }?.takeIf { quote ->
                        // The upsell is only offered when it costs more than the hourly quote
                        quote.price > shortTermQuote.value
                    }
                } else null
            } else null

            // Without short-term tab state this returns early, so the booking quote emitted above
            // stays as it is.
            val sessionState = shortTermTabState.value ?: return
            val modifiedSession =
                session.copy(
                    selectedQuote = shortTermQuote.value,
                    formattedPrice = priceFormat.format(shortTermQuote.value),
                    upsellDetails = upsellQuote?.let { upsell ->
                        UpsellDetails(
                            quote = upsell,
                            formattedPrice = upsell.price.let { apiPrice ->
                                if (shouldShowPriceDiffOnCta()) {
                                    // The CTA shows only the extra cost. For example, an upsell of
                                    // 15.00 against a quote of 10.00 is shown as 5.00.
                                    priceFormat.format(apiPrice - shortTermQuote.value)
                                } else {
                                    priceFormat.format(apiPrice)
                                }
                            },
                            shouldShowPriceDiff = shouldShowPriceDiffOnCta(),
                            shouldUseMoreTextOnCta = shouldUseMoreTextOnCta(),
                        )
                    }
                )
            // Emitting only on change avoids a redundant state update. The session list is always
            // replaced by this single session.
            if (modifiedSession != session) {
                shortTermTabState.emit(
                    sessionState.copy(
                        sessions = listOf(modifiedSession),
                    )
                )
            }

            bookingQuoteState.emit(
                if (!discountApplied) {
                    shortTermQuote.toBookingQuote(
                        type = BookingType.PreBookShortTerm,
                        shouldUseMoreTextOnCta = false,
                        priceFormat = priceFormat,
                    )
                } else {
                    // The promo code is picked by the same guest-or-user rule that set
                    // discountApplied.
                    getShortTermDiscountedQuote(
                        preDiscountQuote = shortTermQuote,
                        bookingType = BookingType.PreBookShortTerm,
                        spaceId = spaceId,
                        promoCode = if (isUserMissing())
                            promoCodeState.selectedVoucher?.code
                        else promoCodeState.selectedExpressPromoCode,
                        bookingVrn = bookingVrn,
                    )
                }
            )
        } else if (result is Result.Error) {
            // Errors that carry no message return here, and the earlier placeholder quote is left
            // in place.
            val error = (result.type as? ErrorWithMessage)?.message ?: return
            val sessionState = shortTermTabState.value ?: return
            shortTermTabState.emit(
                sessionState.copy(
                    sessions = listOf(
                        session.copy(quoteError = error)
                    )
                )
            )
            bookingQuoteState.emit(
                userHasNoDiscountOption.copy(
                    errorMessage = error,
                )
            )
        }
    }

    /**
     * Requests a long-term quote for the products offered on the long-term tab, leaving
     * configurable products out of the request. planType is sent as null when no monthly plan type
     * is given.
     */
    suspend fun fetchLongTermQuote(
        spaceId: Long,
        startDate: Date,
        intervalCount: Int,
        monthlyPlanType: LtPlanType?,
    ): Result<LongTermQuote> {
        val productRequest =
            getLongTermQuote.execute(
                spaceId = spaceId,
                request = LongTermQuoteRequest(
                    startDate = startDate.formatDate(),
                    intervalCount = intervalCount,
                    planType = monthlyPlanType?.apiValue,
                    productRequests = longTermTabState.value?.availableProducts
                        .removeConfigurableProducts()
                        .toApiRequestProductVariantList()
                )
            )
        return productRequest
    }

}
