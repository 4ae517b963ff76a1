package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.data.space.api.models.BookingType
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeConfigurableProducts
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.toApiRequestProductVariantList
import com.welrivex.yourparkingspace.domain.models.booking.BookingSession
import com.welrivex.yourparkingspace.domain.models.quotes.MultiQuote
import com.welrivex.yourparkingspace.domain.models.quotes.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Date
import unnamed.formatDate
import unnamed.formatDateAlternate

// Excerpt from SelectParkingViewModel: the quote fetches, tab updates and
// monthly plan and duration handling. The members used here that other parts declare:
//   val getShortTermQuote: GetShortTermQuote
//   val getMultiQuote: GetMultiQuote
//   val getReferralQuote: GetReferralQuote
//   val longTermTabState: MutableStateFlow<PreBookTab.LongTermCashlessTab?>
//   val vehicleState: MutableStateFlow<Vehicle?>
//   fun getMonthlyPlans(): List<LtPlan>
//   abstract class ViewModelEvent
class SelectParkingViewModel(
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<ViewModelEvent>()
    val actionFlow = eventChannel.receiveAsFlow()

    private val user: User? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currency: Currency

    ///////////////////////////////////////////////////////////////////////////
    // Short Term
    ///////////////////////////////////////////////////////////////////////////

    private val parkNowTabState = MutableStateFlow<CashlessTab.ParkNow?>(null)
    private val shortTermTabState = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)

    private val bookingQuoteState = MutableStateFlow<BookingQuote?>(null)

    /**
     * Both sources are StateFlows, so this emits an initial (null, null) pair and then a new pair
     * whenever either changes.
     */
    private val quotePairs: Flow<Pair<PreBookTab.ShortTermCashlessTab?, BookingQuote?>> = combine(
        shortTermTabState,
        bookingQuoteState
    ) { shortTerm, bookingQuote ->
        Pair(shortTerm, bookingQuote)
    }

    private val checkoutTabState = MutableStateFlow<CheckoutTab?>(null)

    suspend fun fetchParkNowQuote(spaceId: Long, end: Date): Result<ShortTermQuote> {
        // The quote always starts at the moment of the call, whatever the tab shows.
        val startFormat = formatDate(Date())
        val endFormat = formatDate(end)
        // With no park-now tab, a null product list is passed on.
        val shortTermVariants = toApiRequestProductVariantList(parkNowTabState.value?.availableProducts.removeConfigurableProducts())
        val quoteRequest = ShortTermQuoteRequest(
            start = startFormat,
            end = endFormat,
            isRequestForward = true,
            products = shortTermVariants
        )
        return retryOnError(listOf(ErrorWithMessage(""))) {
            getShortTermQuote.execute(
                spaceId,
                quoteRequest
            )
        }
    }

    fun updateParkNowDuration(durationInMinutes: Int) {
        viewModelScope.launch(dispatcher) {
            // A copy of null is still null, so the duration is dropped until the park-now tab
            // exists.
            parkNowTabState.emit(parkNowTabState.value?.copy(
                durationInMinutes = durationInMinutes
            ))
        }
    }

    fun updateMonthlyPlan(ltPlanId: Int): Job {
        // The Job is returned so the caller can wait for the plan update to finish.
        return viewModelScope.launch(dispatcher) {
            val id = ltPlanId
            // An ID that matches no monthly plan leaves the state unchanged.
            getMonthlyPlans().find { it.plan.id == id }?.let {
                // This return exits the whole launched coroutine, not just the let block, so
                // nothing is emitted while the long-term tab has no state.
                val state = longTermTabState.value ?: return@launch
                // The quote and error belong to the previous plan, so they are cleared when the
                // plan and deposit change.
                longTermTabState.emit(state.copy(quote = null, error = null, deposit = it.deposit, plan = it.plan))
            }
        }
    }

    fun longTermViewed() {
        viewModelScope.launch(dispatcher) {
            // This has no effect while the long-term state is null.
            longTermTabState.emit(longTermTabState.value?.copy(hasDisplayedError = true))
        }
    }

    fun onTabChanged(tab: CheckoutTab, isTbcChecked: Boolean) {
        viewModelScope.launch(dispatcher) { HandleTbcVrnChangeAction(tab, isTbcChecked) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Multi-Day Short Term
    ///////////////////////////////////////////////////////////////////////////

    suspend fun fetchMultiQuote(spaceId: Long, sessions: List<ShortTermSession>): Result<MultiQuote> {
        // Products are only attached when a single session is booked
        val parkingType = if (sessions.size == 1) ProductParkingType.PreBookSingle else null
        // Each session's list position becomes its BookingSession index, for example 0, 1 and 2
        // for three sessions.
        val bookingSessions = sessions.mapIndexed { index, session ->
            BookingSession(
                index,
                session.start,
                session.end,
                (if (parkingType != null) shortTermTabState.value?.availableProducts else null).removeConfigurableProducts()
            )
        }
        return retryOnError(listOf(ErrorWithMessage(""))) {
            getMultiQuote.execute(spaceId, bookingSessions)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Promo code vouchers
    ///////////////////////////////////////////////////////////////////////////

    suspend fun fetchLongTermVoucherQuote(spaceId: Long, dayDuration: Double, promoCode: String): Result<ReferralQuote> {
        return retryOnError(listOf(GetReferralQuote.CodeNotApplicable(""))) {
            getReferralQuote.execute(
                spaceId,
                promoCode,
                BookingType.LONG,
                longTermTabState.value.takeIf {
                    // The VRN is sent only when the long-term tab exists and either TBC is not
                    // offered or TBC is unchecked. A null tab gives null == false, which is false,
                    // so no VRN is sent.
                    it?.allowTbcOption == false || it?.isTbcChecked == false
                }?.let {
                    vehicleState.value?.vrn
                },
                formatDateAlternate(longTermTabState.value?.startDate ?: Date()),
                dayDuration
            )
        }
    }

}
