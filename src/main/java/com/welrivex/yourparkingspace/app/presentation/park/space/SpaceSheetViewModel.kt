/*
 * Holds the state behind a parking-space sheet: booking inputs are set once through
 * initBookingDetails, then space details, price quotes and purchasable extras are loaded in
 * viewModelScope. Quote parameters and rental details are two LiveData that the update methods
 * change together, and getQuote writes the priced result back into rental details. rentalType
 * picks between the hourly and long-term quote paths. One-off loading and error signals go through
 * a Channel exposed as a flow, while login state and extras are StateFlows. Season pricing stays
 * sorted by intervalCount, and every assignment to it recomputes maxDurationSaving.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.asLiveData
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.LtPlan
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SeasonPricing
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

class SpaceSheetViewModel(
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val getShortTermQuote: GetShortTermQuote,
    private val appState: AppState,
    internal val searchForProducts: SearchForProducts,
    private val getUser: GetUser,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Used by both quote requests and the share analytics event; stays 0 until initBookingDetails
     * sets it.
     */
    var spaceId: Long = 0

    private val _spaceDetails = MutableLiveData<SpaceDetails?>()
    val spaceDetails: LiveData<SpaceDetails?> = _spaceDetails

    /**
     * Reading this before initBookingDetails throws UninitializedPropertyAccessException, because
     * it is lateinit.
     */
    lateinit var availableFrom: Date
        private set

    private val _availableExtras = MutableStateFlow<List<Product>>(emptyList())
    val availableExtras = _availableExtras.asStateFlow()

    private val _rentalDetails = MutableLiveData<RentalDetails?>()
    val rentalDetails: LiveData<RentalDetails?> = _rentalDetails

    private val _quoteParams = MutableLiveData<QuoteParams?>()
    val quoteParams: LiveData<QuoteParams?> = _quoteParams.asLiveData()

    /**
     * A default Channel is rendezvous, so each send in the quote methods suspends until a
     * collector receives it. Each event reaches only one collector.
     */
    private val eventsSubject = Channel<ScreenState>()
    val events = eventsSubject.receiveAsFlow()

    internal val _loggedIn = MutableStateFlow<Boolean>(false)
    val loggedIn: StateFlow<Boolean> = _loggedIn

    var rentalType = RentalType.HOURLY
        private set

    /**
     * The setter depends on the list being sorted by intervalCount, since calculateSeasonSavings
     * reads its first and last entries.
     */
    var seasonPricing: List<SeasonPricing> = emptyList()
        private set(value) {
            field = value
            maxDurationSaving = calculateSeasonSavings()
        }

    var maxDurationSaving: Saving? = null
        private set

    /**
     * Login state starts false and is only updated once the auth flow emits.
     */
    init {
        watchAuthState()
    }

    fun spaceDetails(): SpaceDetails? = _spaceDetails.value

    fun rentalDetails() = _rentalDetails.value

    /**
     * Returns null until initBookingDetails has created the quote params.
     */
    fun selectedDuration(): Int? = _quoteParams.value?.intervalCount

    fun selectedMonthlyPlanType(): LtPlanType? = _quoteParams.value?.monthlyPlanType

    fun reportSpaceProblem() = spaceDetails()?.let {
        ReportSpaceProblem(it.id, null, it.title, it.address, it.imageUrl)
    }

    /**
     * On an error the flow is logged and collection ends, so loggedIn keeps its last emitted
     * value.
     */
    private fun watchAuthState() = viewModelScope.launch {
        appState.authFlow
            .onEach {
                _loggedIn.emit(it)
            }
            .catch {
                Timber.e("error getting auth state")
            }
            .collect()
    }

    /**
     * Call this first: every update method copies _quoteParams or _rentalDetails, and copying a
     * null value leaves them null, so those updates do nothing.
     */
    fun initBookingDetails(
        spaceId: Long,
        startTime: Date,
        endTime: Date?,
        price: Double?,
        serviceFee: Double?,
        seasonPrices: List<SeasonPricing>,
        availableFrom: Date
    ) {
        this.spaceId = spaceId
        // Sorting is needed because the default duration and the savings both read the first and
        // last seasons.
        seasonPricing = seasonPrices.sortedBy { it.intervalCount }
        // A null end time marks a monthly booking.
        rentalType = if (endTime != null) RentalType.HOURLY else RentalType.MONTHLY
        this.availableFrom = availableFrom

        // For example, seasons with intervalCount 3, 1 and 6 sort to 1, 3, 6, so the starting
        // duration is 1. An empty list falls back to 1.
        val duration = if (seasonPricing.isNotEmpty()) {
            seasonPricing.first().intervalCount
        } else {
            1
        }

        _quoteParams.value = QuoteParams(spaceId, startTime, endTime, duration)

        _rentalDetails.value = RentalDetails(
            type = rentalType,
            startTime = startTime,
            endTime = endTime,
            price = price,
            serviceFee = serviceFee,
            intervalCount = duration
        )
    }

    /**
     * A duration not found in seasonPricing is ignored. Durations over 1 force the MON_SUN plan,
     * while a duration of 1 keeps the current plan. The price is taken from the stored season cost
     * until a new quote replaces it.
     */
    fun updateSeasonDuration(duration: Int) {
        val selectedSeason = seasonPricing.find { it.intervalCount == duration } ?: return
        val planType = if (duration > 1) LtPlanType.MON_SUN else selectedMonthlyPlanType()
        _quoteParams.value = _quoteParams.value?.copy(intervalCount = duration, monthlyPlanType = planType)
        _rentalDetails.value = _rentalDetails.value?.copy(
            price = selectedSeason.cost,
            intervalCount = duration,
            monthlyPlanType = planType
        )
    }

    fun updateMonthlyPlan(planId: Int) {
        // Plan ids are looked up only among the plans for the current duration. An unknown id
        // returns with no change.
        val selectedPlan = getMonthlyPlansForSelectedDuration().find { it.plan.id == planId } ?: return
        _quoteParams.value = _quoteParams.value?.copy(monthlyPlanType = selectedPlan.plan)
        _rentalDetails.value = _rentalDetails.value?.copy(
            monthlyPlanType = selectedPlan.plan
        )
    }

    /**
     * monthlyPlans is keyed by the duration as a string. With no quote params, the key used is the
     * string "null".
     */
    fun getMonthlyPlansForSelectedDuration(): List<LtPlan> {
        return spaceDetails()
            ?.monthlyPlans
            ?.get(selectedDuration().toString())
            ?: emptyList()
    }

    fun updateStartTime(start: Date) {
        _quoteParams.value = _quoteParams.value?.copy(start = start)
    }

    fun updateHourlyTimes(start: Date, end: Date) {
        _quoteParams.value = _quoteParams.value?.copy(start = start, end = end)
    }

    /**
     * Failures and null results are dropped without any event. The initial plan is applied only
     * after _spaceDetails is set, because updateMonthlyPlan reads its plans from there. Extras are
     * fetched in the same coroutine after that.
     */
    fun getSpaceDetails(id: Long, initialSelectedPlanType: LtPlanType) = viewModelScope.launch {
        val result = getSpaceDetails.execute(id)
        if (result is Result.Success) {
            result.value?.let { details ->
                _spaceDetails.value = details
                if (rentalType == RentalType.MONTHLY) {
                    updateMonthlyPlan(initialSelectedPlanType.id)
                }
                fetchAvailableExtras(details.id, details.location, details.currency.value)
            }
        }
    }

    /**
     * The request uses the spaceId field, not params.spaceId.
     */
    fun getQuote(params: QuoteParams) = viewModelScope.launch {
        if (rentalType == RentalType.HOURLY) {
            getHourlyQuote(params)
        } else {
            getLtQuote(params)
        }
    }

    private suspend fun getHourlyQuote(params: QuoteParams) {
        val request = ShortTermQuoteRequest(
            start = params.start.toApiString(),
            end = params.end.toApiString()
        )
        // The new times are copied before the call, so even after an error the rental details show
        // them, with the previous price.
        var updatedRentalDetails = _rentalDetails.value?.copy(
            startTime = params.start,
            endTime = params.end
        )
        // The Loading true and false events surround only the network call, and each send waits
        // for a collector.
        eventsSubject.send(ScreenState.Loading(true))
        val quoteResponse = getShortTermQuote.execute(spaceId, request)
        eventsSubject.send(ScreenState.Loading(false))
        when (quoteResponse) {
            is Result.Success -> {
                updatedRentalDetails = updatedRentalDetails?.copy(
                    price = quoteResponse.value!!.value,
                    serviceFee = quoteResponse.value!!.serviceFee
                )
            }
            is Result.Error -> {
                Timber.d("error getting long term quote")
                eventsSubject.send(ScreenState.Error(quoteResponse.type))
            }
        }
        // Written on both outcomes; it is skipped only when no rental details exist yet.
        updatedRentalDetails?.let { _rentalDetails.value = it }
    }

    private suspend fun getLtQuote(params: QuoteParams) {
        val request = LongTermQuoteRequest(
            start = params.start.toApiString(),
            intervalCount = params.intervalCount,
            seasonPlan = params.monthlyPlanType?.apiValue
        )
        var updatedRentalDetails = _rentalDetails.value?.copy(
            startTime = params.start
        )
        eventsSubject.send(ScreenState.Loading(true))
        val quoteResponse = getLongTermQuote.execute(spaceId, request)
        eventsSubject.send(ScreenState.Loading(false))
        when (quoteResponse) {
            is Result.Success -> {
                // On success the duration and plan are committed together with the quoted price.
                updatedRentalDetails = updatedRentalDetails?.copy(
                    price = quoteResponse.value!!.value,
                    intervalCount = params.intervalCount,
                    monthlyPlanType = params.monthlyPlanType
                )
                // Keeps the season list in line with the latest quote, which also refreshes
                // maxDurationSaving.
                updateSeasonPricing(
                    duration = params.intervalCount,
                    price = quoteResponse.value!!.value,
                    deposit = quoteResponse.value!!.deposit
                )
            }
            is Result.Error -> {
                Timber.d("error getting long term quote")
                eventsSubject.send(ScreenState.Error(quoteResponse.type))
            }
        }
        updatedRentalDetails?.let { _rentalDetails.value = it }
    }

    /**
     * Replaces only the entry for this duration, and only when its cost or deposit differs. The
     * map keeps the sorted order, and assigning through the setter recomputes the saving.
     */
    private fun updateSeasonPricing(duration: Int, price: Double, deposit: Double) {
        val seasonToUpdate = seasonPricing.find { it.intervalCount == duration } ?: return
        if (seasonToUpdate.cost != price || seasonToUpdate.deposit != deposit) {
            // update season pricing to have the correct cost and deposit for the selected plan
            seasonPricing = seasonPricing.toMutableList().map {
                if (it.intervalCount == duration) {
                    SeasonPricing(intervalCount = duration, cost = price, deposit = deposit)
                } else {
                    it
                }
            }
        }
    }

    /**
     * Compares the shortest season scaled up to the longest against the longest season's actual
     * cost. For example, 1 interval at 100 and 6 at 500 gives 100 × 6 / 1 − 500 = 100, so the
     * result is Saving(6, 100). If the longest costs 600 or more, the result is null. A list of
     * zero or one season also gives null.
     */
    private fun calculateSeasonSavings(): Saving? {
        if (seasonPricing.size <= 1) return null

        val minIntervalCount = seasonPricing.first().intervalCount
        val maxIntervalCount = seasonPricing.last().intervalCount

        val amountShouldHavePayed = ((seasonPricing.first().cost * (maxIntervalCount.toDouble() / minIntervalCount)) - seasonPricing.last().cost).round()

        return if (amountShouldHavePayed > 0) Saving(
            interval = maxIntervalCount,
            amount = amountShouldHavePayed
        ) else null
    }

    /**
     * An error becomes null, so the extras search still runs without a user.
     */
    private suspend fun fetchUser(): User? = when (val userResponse = getUser.execute()) {
        is Result.Success -> userResponse.value
        is Result.Error -> null
    }

    private suspend fun fetchAvailableExtras(spaceId: Long, location: LatLng?, currencyCode: String?) {
        val user = fetchUser()
        // A missing user is sent as an empty id, and a null product result is emitted as an empty
        // list.
        retryUntilSuccess {
            searchForProducts.execute(
                spaceId = spaceId,
                purchaseStage = ProductPurchaseStage.WithParking,
                userId = user?.id?.toString() ?: "",
                lat = location?.latitude,
                lng = location?.longitude,
                currencyCode = currencyCode
            )
        }.let { _availableExtras.emit(it.orEmpty()) }
    }

    /**
     * Sends the spaceId field, which is 0 if initBookingDetails has not run.
     */
    fun logShareLinkToSpaceEvent() = analyticsManager.logShareLinkToSpaceEvent(spaceId.toString())

    /**
     * One-off UI events sent through the events channel.
     */
    sealed class ScreenState {
        class Loading(val isLoading: Boolean) : ScreenState()
        class Error(val error: ErrorType) : ScreenState()
    }

    /**
     * interval is the longest season's intervalCount, and amount is the rounded saving compared
     * with repeating the shortest season.
     */
    class Saving(
        val interval: Int,
        val amount: Double
    )

    /**
     * end stays null for monthly bookings, and monthlyPlanType stays null until a plan is chosen.
     * spaceId is carried here, but the quote calls use the view model's field instead.
     */
    data class QuoteParams(
        val spaceId: Long,
        val start: Date = Date(),
        val end: Date? = null,
        val intervalCount: Int = 1,
        val monthlyPlanType: LtPlanType? = null
    )
}
