/*
 * Backs a parking space details sheet. setupViewModel stores the space id, the season prices
 * sorted by interval, the rental type, the quote params and the rental details, then calls
 * loadSpaceDetails. That load fetches the space, picks an initial monthly plan, loads add-on
 * products and fills the header. getQuote chooses the hourly or long-term path from rentalType,
 * writes the priced result back into rental details, and reports progress and failures as Loading
 * and Error events on a channel. Hourly quotes may also fetch an all-day upsell quote and update
 * checkout state shared with analytics. Assigning season pricings recomputes intervalOption, so a
 * long-term quote that changes a cached price also refreshes the savings offer.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.welrivex.yourparkingspace.app.presentation.park.models.ProductTextConfig
import com.welrivex.yourparkingspace.app.presentation.park.models.SpaceSheetHeaderState
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.models.AduScreen
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacement
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacementName
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.LtPlan
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SeasonPricing
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ConfigurableProduct
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

import unnamed.AbandonedCartManager
import unnamed.AdMobPlacementProvider
import unnamed.AnalyticsManager
import unnamed.AppState
import unnamed.LiveDataConverter
import unnamed.Rounding
import unnamed.ScreenName
import unnamed.TooltipController
import unnamed.TooltipState
import unnamed.formatDate
import unnamed.hoursBetween

/**
 * getQuote and watchAuthState launch on mainDispatcher because their results are written with
 * LiveData.setValue, which must run on the main thread.
 */
class SpaceViewModel(
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val getShortTermQuote: GetShortTermQuote,
    private val getAllDayUpsellQuote: GetAllDayUpsellQuote,
    private val appState: AppState,
    private val searchForProducts: SearchForProducts,
    private val getUser: GetUser,
    private val analyticsManager: AnalyticsManager,
    private val tooltipManager: TooltipController,
    private val configManager: ConfigManager,
    private val adMobManager: AdMobPlacementProvider,
    private val abandonedCartManager: AbandonedCartManager,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    val productBannerEnabled: Boolean
        get() = configManager.productBannerEnabled

    val upsellUseMoreTextOnCta: Boolean
        get() = configManager.upsellUseMoreTextOnCta

    val upsellUsePriceDiffOnCta: Boolean
        get() = configManager.upsellUsePriceDiffOnCta

    /**
     * Replaced when the tooltip controller delivers rules for the monthly plan tooltip;
     * dismissPlanTooltip adds to its dismissed set in place.
     */
    private var tooltipState = TooltipState()

    private val _spaceDetails = MutableLiveData<SpaceDetails>()
    val spaceDetails: LiveData<SpaceDetails> = _spaceDetails

    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products = _products.asStateFlow()

    private val _rentalDetails = MutableLiveData<RentalDetails>()
    val rentalDetails: LiveData<RentalDetails> = _rentalDetails

    private val _quoteParams = MutableLiveData<QuoteParams>()
    val quoteParams: LiveData<QuoteParams> = LiveDataConverter.toLiveData(_quoteParams)

    /**
     * A Channel created with no capacity argument is a rendezvous channel, so each send suspends
     * until the UI collects it, and receiveAsFlow hands each event to only one collector.
     */
    private val _events = Channel<Event>()
    val events = _events.receiveAsFlow()

    /**
     * Mirrors the app's auth state flow through watchAuthState; quote and detail loading are
     * reported through Loading events instead.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _headerState = MutableStateFlow(SpaceSheetHeaderState())
    val headerState: StateFlow<SpaceSheetHeaderState> = _headerState

    /**
     * Reading this before setupViewModel has run throws UninitializedPropertyAccessException.
     */
    lateinit var availableFrom: Date
        private set

    /**
     * The private setter recomputes intervalOption on every assignment, so assign a new list
     * rather than changing its contents.
     */
    var seasonPricings: List<SeasonPricing> = emptyList()
        private set(value) {
            field = value
            intervalOption = buildIntervalOption()
        }

    var intervalOption: IntervalOption? = null
        private set

    var adMobPlacement: AdMobPlacement? = null
        private set

    private fun logAdMobPlacement() {
        adMobPlacement = adMobManager.getPlacement(AdMobPlacementName.SPACE_DETAILS)
        Timber.d("AdMob placement: $adMobPlacement")
    }

    /**
     * When the controller supplies rules, tooltipState is rebuilt with those rules and enabled set
     * to true; tooltipRulesFor reads it later.
     */
    private fun observeMonthlyPlanTooltip() {
        tooltipManager.useInlineTooltip(YpsTooltip.MONTHLY_PLAN_EXPLAINED, {
            tooltipState = TooltipState(
                enabled = true,
                rules = it
            )
        })
    }

    /**
     * A failed user lookup becomes null, so the product search still runs, only without a user id.
     */
    private suspend fun fetchUser(): User? = when (val userResult = getUser.execute()) {
        is Result.Success -> userResult.value
        is Result.Error -> null
    }

    var spaceId = 0L

    var rentalType: RentalType = RentalType.HOURLY
        private set

    /**
     * Starts the auth collection, the tooltip observer and the ad placement lookup as soon as the
     * view model is created, before setupViewModel is called.
     */
    init {
        watchAuthState()
        observeMonthlyPlanTooltip()
        logAdMobPlacement()
    }

    // Saving of one longest season term against repeating the shortest one, or null if there is none
    fun buildIntervalOption(): IntervalOption? {
        // Needs at least two pricings, sorted ascending by setupViewModel. Example: 1 month costs
        // 100 and 12 months cost 1000, so 12 / 1 = 12, 100 × 12 = 1200, and the saving is 200,
        // giving IntervalOption(12, 200.0).
        if (seasonPricings.size > 1) {
            val firstMonthOption = seasonPricings.first().intervalCount
            val lastMonthOption = seasonPricings.last().intervalCount

            // Dividing as a double keeps terms that are not whole multiples exact. For example, 10
            // months over 3 gives about 3.33 rather than 3.
            val numberOfDuplicatedSeasonOptions = (lastMonthOption.toDouble() / firstMonthOption).toDouble()
            val priceForDuplicatedSeasonOptions = seasonPricings.first().cost * numberOfDuplicatedSeasonOptions
            val difference = Rounding.roundToCents(priceForDuplicatedSeasonOptions - seasonPricings.last().cost)

            // A saving of zero or less, after rounding to cents, returns null, so no offer is
            // shown.
            if (difference > 0.0) return IntervalOption(
                lastMonthOption,
                difference
            )
        }

        return null
    }

    private suspend fun getHourlyQuote(params: QuoteParams) {
        val request = ShortTermQuoteRequest(
            params.start.formatDate(),
            params.end.formatDate()
        )
        // Takes the new times from the current rental details. If setupViewModel has not run,
        // rental is null and nothing is published at the end.
        var rental = _rentalDetails.value?.copy(
            startTime = params.start,
            endTime = params.end
        )

        _events.send(Event.Loading(isLoading = true))

        val quote = getShortTermQuote.execute(spaceId, request)

        val upsell = quote.let { if (it is Result.Success) it.value.upsell else null }

        // Loading stays on only when an upsell is offered and the space is eligible; then it is
        // turned off after the upsell call. On a failed quote, upsell is null, so false is sent
        // here and again in the error branch.
        if (upsell == null || currentSpaceDetails()?.upsellEligible != true) {
            _events.send(Event.Loading(isLoading = false))
        }

        when (quote) {
            is Result.Success -> {
                val quoteValue = quote.value
                val upsellEndTime = quoteValue.upsell?.endTime
                // The upsell is kept only if it costs strictly more than the base quote. For
                // example, a base price of 8.00 and an all-day price of 12.00 keeps the upsell,
                // while an all-day price of 8.00 drops it.
                val upsellQuote = if (upsellEndTime != null && currentSpaceDetails()?.upsellEligible == true) {
                    when (
                        val upsellQuoteResult = getAllDayUpsellQuote.execute(
                            spaceId = spaceId,
                            startTime = params.start,
                            endTime = upsellEndTime
                        ).also { _events.send(Event.Loading(isLoading = false)) }
                    ) {
                        is Result.Success -> upsellQuoteResult.value
                            .takeIf { it.price > quoteValue.value }

                        is Result.Error -> {
                            Timber.d("error getting upsell quote")
                            _events.send(Event.Error(upsellQuoteResult.type))
                            null
                        }
                    }
                } else null

                // Only the success branch updates price and fee. On error, the published rental
                // keeps the new times with the previous price.
                rental = rental?.copy(
                    price = quoteValue.value,
                    serviceFee = quoteValue.serviceFee,
                    upsellQuote = upsellQuote
                )
                // This checkout state is shared with recordUpsellShown. If the new base price
                // drops below the last upsell price shown, for example 10 against 12, the upsell
                // flag is cleared.
                val checkout = analyticsManager.allDayUpsellCheckoutState()
                checkout.lastUpsellPrice?.let {
                    if (quoteValue.value < it) checkout.upsell = false
                }
            }
            is Result.Error -> {
                Timber.d("error getting short term quote")
                _events.send(Event.Loading(isLoading = false))
                _events.send(Event.Error(quote.type))
            }
        }
        rental?.let { _rentalDetails.setValue(it) }
    }

    /**
     * The long-term quote sends the start date, the interval count and the selected plan's API
     * value. No end date is sent.
     */
    private suspend fun getLtQuote(params: QuoteParams) {
        val request = LongTermQuoteRequest(
            startDate = params.start.formatDate(),
            intervalCount = params.intervalCount,
            ltPlanType = params.monthlyPlanType?.apiValue
        )
        var rental = _rentalDetails.value?.copy(startTime = params.start)
        _events.send(Event.Loading(isLoading = true))
        val quote = getLongTermQuote.execute(spaceId, request)
        _events.send(Event.Loading(isLoading = false))
        when (quote) {
            is Result.Success -> {
                val quoteValue = quote.value
                rental = rental?.copy(
                    price = quoteValue.value,
                    intervalCount = params.intervalCount,
                    plan = params.monthlyPlanType
                )
                // Writes the quoted price and deposit back into the cached season pricings, which
                // may change intervalOption.
                updateSeasonPricing(params.intervalCount, quoteValue.value, quoteValue.deposit)
            }
            is Result.Error -> {
                Timber.d("error getting long term quote")
                _events.send(Event.Error(quote.type))
            }
        }
        rental?.let { _rentalDetails.setValue(it) }
    }

    fun currentSpaceDetails(): SpaceDetails? = _spaceDetails.value

    fun currentRentalDetails(): RentalDetails? = _rentalDetails.value

    /**
     * Plans are looked up by the interval count as text, for example "3" for three months. A
     * missing space or key gives an empty list, which selectMonthlyPlan treats as having nothing
     * to select.
     */
    fun currentMonthlyPlans(): List<LtPlan> {
        val spaceDetails = currentSpaceDetails()
        return spaceDetails?.monthlyPlans?.get(currentIntervalCount().toString()) ?: emptyList()
    }

    fun currentIntervalCount() = _quoteParams.value?.intervalCount

    fun currentMonthlyPlanType(): LtPlanType? = _quoteParams.value?.monthlyPlanType

    /**
     * rentalType is set only by setupViewModel, so before that call this always takes the hourly
     * path. Any type other than HOURLY is quoted as long-term.
     */
    fun getQuote(params: QuoteParams) = viewModelScope.launch(mainDispatcher) {
        when (rentalType) {
            RentalType.HOURLY -> getHourlyQuote(params)
            else -> getLtQuote(params)
        }
    }

    /**
     * Any non-success result from getSpaceDetails is dropped without an Error event. Loading is
     * still turned off at the end.
     */
    suspend fun loadSpaceDetails(
        id: Long,
        initialSelectedPlanType: LtPlanType
    ) {
        _events.send(Event.Loading(isLoading = true))

        val spaceDetails = (
            getSpaceDetails.execute(
                id = id,
                includeCentralRegion = true
            ) as? Result.Success<SpaceDetails>
            )?.value

        if (spaceDetails != null) {
            _spaceDetails.setValue(spaceDetails)

            // Runs only if rentalType is MONTHLY. setupViewModel sets rentalType and the quote
            // params before this load.
            if (rentalType == RentalType.MONTHLY) selectMonthlyPlan(initialSelectedPlanType.id)

            val products = fetchAvailableExtras(spaceDetails.id, spaceDetails.location, spaceDetails.currency.value)
            _products.emit(products)

            // The header can expand only when at least one add-on product was found.
            _headerState.update {
                SpaceSheetHeaderState(
                    name = spaceDetails.title,
                    reviewCount = spaceDetails.reviews?.count ?: 0,
                    reviewRating = spaceDetails.reviews?.average ?: 0.0,
                    isExpandable = products.isNotEmpty()
                )
            }

            trackScreenView()
        }

        _events.send(Event.Loading(isLoading = false))
    }

    /**
     * The tooltip is enabled only when tooltipState is enabled and this plan type has not been
     * dismissed.
     */
    fun tooltipRulesFor(monthlyPlanType: LtPlanType): TooltipRules =
        tooltipState.rules.copy(enabled = monthlyPlanType !in tooltipState.dismissed && tooltipState.enabled)

    fun spaceDetailsBannerText(): String {
        // Malformed or missing JSON config is caught and becomes null, which leads to an empty
        // string, as does a config with no matching product entry.
        val config = runCatching {
            Gson().fromJson(configManager.spaceDetailsBannerText, ProductTextConfig::class.java)
        }.getOrNull()

        return config?.data
            ?.firstOrNull { it.productKey == ConfigurableProduct.UBER_PARK_AND_GO.key }
            ?.description
            .orEmpty()
    }

    /**
     * Does nothing unless rental details, an upsell quote, an end time and a price all exist.
     * Hours are measured from the same start time for both the base quote and the upsell.
     */
    fun recordUpsellShown() {
        val rentalDetails = currentRentalDetails() ?: return
        val upsellQuote = rentalDetails.upsellQuote ?: return
        val quote1End = rentalDetails.endTime ?: return
        val quote1Price = rentalDetails.price ?: return
        analyticsManager.trackAllDayUpsell(
            AllDayUpsellEvent(
                aduScreen = AduScreen.SPACE_DETAILS,
                spaceId = spaceId.toString(),
                quote1Hours = hoursBetween(
                    end = quote1End,
                    start = rentalDetails.startTime
                ),
                quote1Price = quote1Price,
                quote2Hours = hoursBetween(
                    end = upsellQuote.endTime,
                    start = rentalDetails.startTime
                ),
                quote2Price = upsellQuote.price
            )
        )
        // Records the upsell price that getHourlyQuote compares new base prices against.
        with(analyticsManager.allDayUpsellCheckoutState()) {
            lastTappedOn = AduScreen.SPACE_DETAILS
            upsell = true
            lastUpsellPrice = upsellQuote.price
        }
    }

    fun trackSpaceDetailsViewed() {
        analyticsManager.trackSpaceDetails(spaceId.toString())
    }

    /**
     * Does nothing until space details have been loaded.
     */
    fun trackScreenView() {
        spaceDetails.value?.let {
            abandonedCartManager.trackScreen(
                ScreenName.SPACE_DETAILS,
                spaceTitle = it.title,
                spaceId = it.id,
                siteId = it.siteId
            )
        }
    }

    /**
     * Returns null until space details have been loaded.
     */
    fun reportSpaceProblem(): ReportSpaceProblem? =
        currentSpaceDetails()?.let { spaceDetails ->
            ReportSpaceProblem(
                spaceDetails.id,
                null,
                spaceDetails.title,
                spaceDetails.address,
                spaceDetails.imageUrl
            )
        }

    /**
     * A null endTime marks a monthly rental, and any endTime marks an hourly one. The initial
     * interval is the shortest season term, or 1 when there are no season prices.
     */
    fun setupViewModel(
        spaceId: Long,
        startTime: Date,
        endTime: Date?,
        price: Double?,
        serviceFee: Double?,
        seasonPrices: List<SeasonPricing>,
        availableFrom: Date,
        initialSelectedPlanType: LtPlanType
    ) = viewModelScope.launch {
        this@SpaceViewModel.spaceId = spaceId

        // Sorting ascending is what lets buildIntervalOption treat the first entry as the shortest
        // term and the last as the longest. This assignment also triggers that computation.
        this@SpaceViewModel.seasonPricings = seasonPrices
            .sortedBy { it.intervalCount }
        rentalType = if (endTime != null) {
            RentalType.HOURLY
        } else {
            RentalType.MONTHLY
        }
        this@SpaceViewModel.availableFrom = availableFrom

        val intervalCount = if (this@SpaceViewModel.seasonPricings.isNotEmpty()) {
            this@SpaceViewModel.seasonPricings.first().intervalCount
        } else {
            1
        }

        _quoteParams.setValue(
            QuoteParams(
                spaceId = spaceId,
                start = startTime,
                end = endTime,
                intervalCount = intervalCount
            )
        )

        _rentalDetails.setValue(
            RentalDetails(
                type = rentalType,
                startTime = startTime,
                endTime = endTime,
                price = price,
                serviceFee = serviceFee,
                intervalCount = intervalCount
            )
        )

        // Runs after the rental type, quote params and rental details above are set, so a monthly
        // rental gets its initial plan selected.
        loadSpaceDetails(spaceId, initialSelectedPlanType)
    }

    /**
     * Changing dates or plans here does not request a new price; the caller has to call getQuote
     * afterwards.
     */
    fun setEndDate(end: Date) {
        _quoteParams.setValue(_quoteParams.value?.copy(end = end))
    }

    fun setDates(
        start: Date,
        end: Date
    ) {
        // Copies the current params, so before setupViewModel this stores null.
        _quoteParams.setValue(_quoteParams.value?.copy(start = start, end = end))
    }

    /**
     * Updates the quote params and the rental details together. An id that does not match any plan
     * for the current interval is ignored.
     */
    fun selectMonthlyPlan(planId: Int) {
        val currentMonthlyPlans = currentMonthlyPlans()
        if (currentMonthlyPlans.isNotEmpty()) {
            val selectedOption = currentMonthlyPlans.firstOrNull { it.plan.id == planId }
            selectedOption?.let {
                _quoteParams.setValue(_quoteParams.value?.copy(monthlyPlanType = it.plan))
                _rentalDetails.setValue(_rentalDetails.value?.copy(plan = it.plan))
            }
        }
    }

    /**
     * Terms longer than one interval force the MON_SUN plan; a one-interval term keeps the current
     * plan. The price comes from the cached season pricing until a long-term quote replaces it.
     */
    fun selectSeasonInterval(duration: Int) {
        val pricing = seasonPricings.firstOrNull { it.intervalCount == duration }

        // A duration that is not among the season pricings changes nothing.
        if (pricing != null) {
            val plan = if (duration > 1) LtPlanType.MON_SUN else currentMonthlyPlanType()
            _quoteParams.setValue(_quoteParams.value?.copy(intervalCount = duration, monthlyPlanType = plan))
            _rentalDetails.setValue(_rentalDetails.value?.copy(price = pricing.cost, intervalCount = duration, plan = plan))
        }
    }

    fun updateSeasonPricing(duration: Int, price: Double, deposit: Double) {
        val pricing = seasonPricings.firstOrNull { it.intervalCount == duration }

        // Only a changed cost or deposit replaces the entry, keeping the list order. For example,
        // a 12-month price cached at 1000 and quoted at 950 is replaced, and the assignment below
        // recomputes intervalOption.
        if (pricing != null && (pricing.cost != price || pricing.deposit != deposit)) {
            val updatedPricings = seasonPricings.map {
                if (it.intervalCount == duration) SeasonPricing(duration, price, deposit) else it
            }

            seasonPricings = updatedPricings
        }
    }

    fun setStartDate(start: Date) {
        _quoteParams.setValue(_quoteParams.value?.copy(start = start))
    }

    /**
     * Delivered to the UI through events. Error carries the failure type from the use case result.
     */
    sealed class Event {
        class Error(val error: ErrorType) : Event()
        class Loading(val isLoading: Boolean) : Event()
    }

    fun trackAduScreen() = analyticsManager.trackAduScreen(AduScreen.SPACE_DETAILS)

    /**
     * Each auth state value is forwarded to loading. A failure in the flow is logged and ends the
     * collection.
     */
    fun watchAuthState() = viewModelScope.launch(mainDispatcher) {
        appState.authState()
            .onEach { _loading.emit(it) }
            .catch { Timber.e("error getting auth state") }
            .collect()
    }

    /**
     * Only the plan type currently in the quote params is dismissed. Without a selected plan,
     * nothing happens.
     */
    fun dismissPlanTooltip() {
        currentMonthlyPlanType()?.let { planType ->
            if (!tooltipState.dismissed.contains(planType)) tooltipState.dismissed.add(planType)
        }
    }

    /**
     * A missing location sends null coordinates, and a missing user sends no real user id. The
     * search result is wrapped in retryUntilSuccess.
     */
    private suspend fun fetchAvailableExtras(spaceId: Long, location: LatLng?, currencyCode: String?): List<Product> {
        val user = fetchUser()
        return retryUntilSuccess {
            searchForProducts.execute(
                spaceId = spaceId,
                purchaseStage = ProductPurchaseStage.WithParking,
                userId = user?.id?.toString() ?: "",
                latitude = location?.latitude,
                longitude = location?.longitude,
                currencyIso = currencyCode
            )
        }
    }

    /**
     * Shared by both quote paths. end and monthlyPlanType stay null for the path that does not use
     * them.
     */
    data class QuoteParams(
        val spaceId: Long,
        val start: Date = Date(),
        val end: Date? = null,
        val intervalCount: Int = 1,
        val monthlyPlanType: LtPlanType? = null
    )

    /**
     * interval is the longest season term; amount is the saving over repeating the shortest term,
     * rounded to cents.
     */
    class IntervalOption(val interval: Int, val amount: Double)
}
