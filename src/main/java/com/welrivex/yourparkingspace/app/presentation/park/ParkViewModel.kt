/*
 * Drives the parking search screen: callers change search parameters through updateSearchParams,
 * and each new non-null SearchParams value flows through observeSearchRequests into
 * getAllSpacesForLocation. That method queries regular spaces and, for hourly rentals, MPP spaces,
 * then merges, filters and sorts them into a CompletedSearch. A second collector sees each
 * CompletedSearch in _searchResults, narrows it to the allowed space ids and, while gotQuotes is
 * false, republishes it with gotQuotes set and asks for third-party quotes. Loading and error
 * flags are LiveData, while one-shot screen events and dialogs go out through two channels exposed
 * as flows. The tooltipsPending and monthlyPromptEnabled flags decide which prompt a finished
 * search may open.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.app.presentation.common.search.models.Rental
import com.welrivex.yourparkingspace.app.presentation.common.search.models.Rental.HOURLY
import com.welrivex.yourparkingspace.app.presentation.common.search.models.Rental.MONTHLY
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.app.util.distanceBetweenInMiles
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.AnalyticSearchType
import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.common.analytics.models.SearchEvent
import com.welrivex.yourparkingspace.common.analytics.models.SearchTrigger
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipEvent
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteParams
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteUseCase
import com.welrivex.yourparkingspace.domain.common.SearchType
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation
import com.welrivex.yourparkingspace.domain.models.Distance
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.IsUberSupportedArea
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.TooltipController
import unnamed.isOnOrAfterToday
import unnamed.truncateToDay
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Durations in milliseconds: 7,200,000 ms is 2 hours, 172,800,000 ms is 48 hours and 2,592,000,000
 * ms is 30 days.
 */
private const val TWO_HOURS = 7_200_000L
private const val TWO_DAYS = 172_800_000L
private const val MONTH = 2_592_000_000L

class ParkViewModel(
    private val getParkSpacesUseCase: GetParkSpacesUseCase,
    private val getMppSpaces: GetMppSpaces,
    private val getRecentUserLocation: GetRecentUserLocation,
    private val getSiteIdSpaces: GetSiteIdSpaces,
    private val getSpaceDetails: GetSpaceDetails,
    private val getMppSpaceDetails: GetMppSpaceDetails,
    internal val isUberSupportedArea: IsUberSupportedArea,
    private val getQuote: GetQuoteUseCase,
    private val analyticsManager: AnalyticsManager,
    val tooltipManager: TooltipController,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    var selectedPlace: Place? = null

    var searchHereEnabled = false

    /**
     * Starts as null, so no search runs until the first updateSearchParams call stores a value;
     * each later assignment is what triggers a new search through searchParamsFlow.
     */
    private val mutableSearchParams = MutableLiveData<SearchParams?>(null)
    val searchParams: LiveData<SearchParams?> = mutableSearchParams

    /**
     * Both event channels use the default rendezvous capacity, so each send suspends until the
     * screen collects the event, and receiveAsFlow hands every event to a single collector only.
     */
    private val uiEventChannel = Channel<UiEvent>()
    val uiEvents = uiEventChannel.receiveAsFlow()

    /**
     * Starts true so the screen shows loading before the first search completes.
     */
    private val loadingChannel = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingChannel

    private val errorChannel = MutableLiveData(false)
    val error: LiveData<Boolean> = errorChannel

    /**
     * True until a search with results opens showRelevantDialog or clearTooltipsPending is called;
     * while true, getAllSpacesForLocation may open that dialog.
     */
    private var tooltipsPending: Boolean = true

    private val dialogChannel = Channel<DialogEvent>()
    val dialogEvents = dialogChannel.receiveAsFlow()

    /**
     * Drops the initial null so collectors only ever see real parameters.
     */
    private val searchParamsFlow: Flow<SearchParams> = searchParams
        .asFlow()
        .filterNotNull()

    /**
     * Emits the plan on every parameter emission, including repeats of the same plan.
     */
    val planTypeFlow: Flow<LtPlanType> = searchParamsFlow
        .map {
            it.selectedPlan
        }

    /**
     * Set to a gotQuotes=false result by getAllSpacesForLocation and to a gotQuotes=true copy by
     * publishSearch; null means the last search failed for both sources.
     */
    internal val _searchResults: MutableStateFlow<CompletedSearch?> = MutableStateFlow(null)
    val searchResults: StateFlow<CompletedSearch?> = _searchResults.asStateFlow()

    /**
     * Gates the ShowMonthlyPrompt branch of getAllSpacesForLocation; changed only by
     * enableMonthlyPrompt and disableMonthlyPrompt.
     */
    private var monthlyPromptEnabled: Boolean = true

    init {
        // Starts the three long-lived collectors, which live until viewModelScope is cancelled.
        observeSearchRequests()
    }

    /**
     * Ids that filterSpacesByIds keeps; an empty list yields an empty, non-null filtered list.
     */
    private var allowedSpaceIds = emptyList<String>()

    /**
     * Null after setAllowedSpaceIds until the next _searchResults emission refilters.
     */
    private val _filteredSpaces = MutableStateFlow<List<SpaceSearchResult>?>(null)
    val filteredSpaces: StateFlow<List<SpaceSearchResult>?> = _filteredSpaces.asStateFlow()

    /**
     * clusteredResults groups the same results by their latLng() so results sharing a point open
     * one cluster dialog; useAnimatedPan is true only for DEFAULT, CURRENT and PLACES_SEARCH
     * searches.
     */
    data class CompletedSearch(
        val gotQuotes: Boolean,
        val params: SearchParams,
        val results: List<SearchResult>,
        val clusteredResults: Map<LatLng?, List<SearchResult>>,
        val type: SearchType,
        val useAnimatedPan: Boolean
    )

    /**
     * Defaults are evaluated when each instance is built: created at 14:47 the search runs 14:30
     * to 16:30, and startDate comes from defaultEndTime. startTime and endTime serve hourly
     * searches, startDate and selectedPlan monthly ones.
     */
    data class SearchParams(
        val siteId: Long? = null,
        val latLng: LatLng = AppMapFragment.getDefaultLocation(),
        val locationName: String? = null,
        val searchLocale: Locale = Locale.UK,
        val startTime: Long = roundedNow(),
        val endTime: Long = startTime + TWO_HOURS,
        val startDate: Long = defaultEndTime(),
        val selectedPlan: LtPlanType = LtPlanType.MON_SUN,
        val rental: Rental = HOURLY,
        val searchType: SearchType = SearchType.DEFAULT,
        val searchTrigger: SearchTrigger? = null
    ) {
        // Only hourly searches have an end; monthly quotes receive null.
        val endDate: Date?
            get() = if (rental == HOURLY) Date(endTime) else null

        // True only for hourly searches whose end lies at least MONTH after the start; with start
        // 0, an end of 2,592,000,000 gives true and one millisecond less gives false.
        fun isWithinHourlyWindow(): Boolean =
            (endTime - MONTH >= startTime) && (rental == HOURLY)

        // SEARCH_HERE and DEFAULT both report EXACT, only SEARCH_HERE counts as a distance search,
        // the plan term is sent only for monthly searches and the end date only for hourly ones.
        fun buildAnalyticsEvent(): SearchEvent {
            val parkingType = if (rental == HOURLY) {
                ParkingType.HOURLY
            } else {
                ParkingType.MONTHLY
            }
            // Places and default searches report the typed name, coordinate searches report "lat,
            // lng", and site searches report the id, or an empty string when it is null.
            val searchLocation = when (searchType) {
                SearchType.PLACES_SEARCH,
                SearchType.DEFAULT -> this.locationName.orEmpty()
                SearchType.CURRENT,
                SearchType.SEARCH_HERE -> "${this.latLng.latitude}, ${this.latLng.longitude}"
                SearchType.LOCATION_ID -> this.siteId?.toString().orEmpty()
            }
            val searchTypeEvent = when (searchType) {
                SearchType.CURRENT -> AnalyticSearchType.CURRENT
                SearchType.SEARCH_HERE -> AnalyticSearchType.EXACT
                SearchType.LOCATION_ID -> AnalyticSearchType.LOCATION_ID
                SearchType.PLACES_SEARCH -> AnalyticSearchType.GEOGRAPHICAL
                SearchType.DEFAULT -> AnalyticSearchType.EXACT
            }
            val distanceSearch = searchType == SearchType.SEARCH_HERE
            val searchStartDate = Date((if (rental == HOURLY) startTime else startDate))
            val searchEndDate = Date(endTime)
            val selectedEndDate = if (rental == HOURLY) searchEndDate else null
            val planType = if (rental == MONTHLY) selectedPlan.analyticsTerm else null
            return SearchEvent(
                "Park Tab",
                searchLocation,
                parkingType,
                searchTypeEvent,
                distanceSearch,
                searchStartDate,
                selectedEndDate,
                planType,
                searchTrigger
            )
        }
        // Monthly searches start on startDate, hourly ones on the rounded startTime; both quotes
        // and space queries use this value.
        val displayStartDate: Date
            get() = if (rental == MONTHLY) Date(startDate) else Date(startTime)
    }

    /**
     * Loading stays true until the screen has received the details or error event, because the
     * send suspends on the rendezvous channel.
     */
    fun getMppSpaceDetails(spaceId: String) = viewModelScope.launch(mainDispatcher) {
        loadingChannel.value = true

        val result = getMppSpaceDetails.execute(spaceId)

        when (result) {
            is Result.Success -> {
                uiEventChannel.send(UiEvent.ShowMppDetails(result.value!!))
            }
            is Result.Error -> {
                uiEventChannel.send(UiEvent.ShowError)
            }
        }

        loadingChannel.value = false
    }

    /**
     * Passes the monthly flag, the display start, the end date (null for monthly searches) and the
     * plan's api value for either rental.
     */
    internal suspend fun getQuote(searchParams: SearchParams, spaceId: Long): Result<Double> {
        return getQuote.execute(
            GetQuoteParams(
                searchParams.rental == MONTHLY,
                spaceId,
                searchParams.displayStartDate,
                searchParams.endDate,
                searchParams.selectedPlan.apiValue
            )
        )
    }

    /**
     * Only moves the map and starts a CURRENT search when no search has been published yet, so it
     * does not replace existing results; a null location does nothing.
     */
    fun getRecentUserLocation(locationName: String) {
        viewModelScope.launch(mainDispatcher) {
            getRecentUserLocation.execute()?.let { location ->
                val latLng = LatLng(location.latitude, location.longitude)

                if (searchResults.value == null) {
                    uiEventChannel.send(UiEvent.ShowLocation(latLng))

                    updateSearchParams(
                        latLng = latLng,
                        location = locationName,
                        searchType = SearchType.CURRENT
                    )
                }
            }
        }
    }

    /**
     * Same flow as getMppSpaceDetails, for regular spaces keyed by a numeric id.
     */
    fun getSpaceDetails(spaceId: Long) = viewModelScope.launch(mainDispatcher) {
        loadingChannel.value = true

        when (val result = getSpaceDetails.execute(spaceId)) {
            is Result.Success -> {
                uiEventChannel.send(UiEvent.ShowSpaceDetails(result.value!!))
            }
            is Result.Error -> {
                uiEventChannel.send(UiEvent.ShowError)
            }
        }

        loadingChannel.value = false
    }

    /**
     * Storing the copy with gotQuotes true makes the _searchResults collector refilter it without
     * calling back here, which ends the publish cycle.
     */
    private fun publishSearch(completedSearch: CompletedSearch, params: SearchParams) {
        viewModelScope.launch(mainDispatcher) {
            _searchResults.value = completedSearch.copy(gotQuotes = true, params = params)
            fetchThirdPartyQuotes(completedSearch, params)
        }
    }

    private fun observeSearchRequests() {
        viewModelScope.launch(mainDispatcher) {
            // collectLatest cancels an unfinished search as soon as new parameters arrive, so only
            // the latest request publishes results.
            searchParamsFlow
                .collectLatest { searchParams ->
                    getAllSpacesForLocation(searchParams)
                }
        }
        viewModelScope.launch(mainDispatcher) {
            // stateIn drops repeated equal coordinates, so the area check reruns only when the
            // search point moves, not when only times or rental change.
            searchParamsFlow
                .map { it.latLng }
                .stateIn(this)
                .collectLatest { latLng ->
                    isUberSupportedArea.execute(latLng)
                }
        }
        viewModelScope.launch(mainDispatcher) {
            // Runs for every emission: first the gotQuotes=false result of a search, then the
            // gotQuotes=true copy that publishSearch stores.
            _searchResults.collectLatest { completedSearch ->
                completedSearch?.let {
                    filterSpacesByIds(it.results)
                    if (!it.gotQuotes) {
                        publishSearch(it, it.params)
                    }
                }
            }
        }
    }

    internal suspend fun getAllSpacesForLocation(searchParams: SearchParams) {
        loadingChannel.value = true
        analyticsManager.logSearchEvent(searchParams.buildAnalyticsEvent())

        val spacesDeferred = viewModelScope.async {
            getParkSpacesUseCase.execute(
                searchParams.rental.type,
                searchParams.selectedPlan.takeIf { searchParams.rental == MONTHLY },
                searchParams.displayStartDate.time,
                searchParams.endTime.takeIf { searchParams.rental == HOURLY },
                searchParams.latLng.latitude,
                searchParams.latLng.longitude,
                searchParams.siteId
            )
        }

        // The regular query already runs in the background while the MPP call is awaited here;
        // monthly searches substitute an error so only regular spaces count.
        val mppsDeferred = if (searchParams.rental == HOURLY) {
            viewModelScope.async {
                getMppSpaces.execute(
                    searchParams.latLng.latitude,
                    searchParams.latLng.longitude,
                    3
                )
            }.await()
        } else {
            Result.Error(GenericError)
        }

        val spaceResult = spacesDeferred.await()

        // Results are published if either source succeeded; a failed source contributes an empty
        // list.
        if (spaceResult is Result.Success || mppsDeferred is Result.Success) {
            errorChannel.value = false

            val spaces = (spaceResult as? Result.Success)?.value.orEmpty()
            val mpps = (mppsDeferred as? Result.Success)?.value.orEmpty()

            // Regular spaces come first, so distinctBy keeps a regular space over an MPP result
            // with the same spaceId. MPP distances are recomputed from the search point and
            // labelled, so 1.2 becomes "1.2 mi".
            val results = (
                    spaces +
                            mpps.map {
                                val distance = distanceBetweenInMiles(
                                    searchParams.latLng,
                                    it.latLng()
                                )
                                it.copy(distance = Distance(distance, "$distance mi"))
                            }
                    ).distinctBy { it.spaceId }
                .filter {
                    // Regular spaces stay only if their distance value is under 3.0, they are
                    // available now and they offer the chosen rental; MPP results always stay and
                    // other result types are dropped.
                    when (it) {
                        is SpaceSearchResult ->
                            it.distance.value < 3.0 &&
                                    it.availableNow &&
                                    it.supportsSelectedRental(searchParams.rental.rentalType())
                        is MppSearchResult -> true
                        else -> false
                    }
                }
                .sortedBy { it.distance.value }

            when {
                // Branches are exclusive and checked in order: a monthly search on a plan other
                // than MON_SUN with 0 to 3 results shows the monthly prompt even when empty, so
                // ShowNoResults appears only otherwise, and tooltip dialogs run only when there
                // are results.
                monthlyPromptEnabled && searchParams.rental == MONTHLY && searchParams.selectedPlan != LtPlanType.MON_SUN && results.size <= 3 -> {
                    uiEventChannel.send(UiEvent.ShowMonthlyPrompt)
                }
                results.isEmpty() -> {
                    uiEventChannel.send(UiEvent.ShowNoResults)
                }
                tooltipsPending -> {
                    showRelevantDialog(
                        results,
                        isDefaultSearch = searchParams.searchType == SearchType.DEFAULT
                    )
                }
            }

            _searchResults.value = CompletedSearch(
                gotQuotes = false,
                params = searchParams,
                results = results,
                clusteredResults = results.groupBy { it.latLng() },
                type = searchParams.searchType,
                useAnimatedPan = listOf(
                    SearchType.DEFAULT,
                    SearchType.CURRENT,
                    SearchType.PLACES_SEARCH
                ).contains(searchParams.searchType)
            )
        } else {
            // With both sources failed the screen is cleared rather than left on the previous
            // search.
            _searchResults.value = null
        }

        loadingChannel.value = false

        // The error flag tracks only the regular-space query, so it is set even when MPP results
        // were published, and also when both fail.
        if (spaceResult is Result.Error) {
            Timber.e("Search error: $spaceResult")
            errorChannel.value = true
        }
    }

    /**
     * Emitting the copy reruns the _searchResults collector, which refilters but republishes only
     * if gotQuotes is still false; a null search stays null.
     */
    fun resetSearchQuotes() {
        _searchResults.update { completedSearch ->
            completedSearch?.copy(useAnimatedPan = false)
        }
    }

    /**
     * Without the check the tooltips are always requested; with it they are requested only after
     * tooltipsPending has been cleared.
     */
    fun showParkTooltips(checkForShowDialog: Boolean) {
        if (!checkForShowDialog) {
            tooltipManager.handleEvent(TooltipEvent.READY_FOR_PARK_TOOLTIPS)
        } else if (!tooltipsPending) {
            tooltipManager.handleEvent(TooltipEvent.READY_FOR_PARK_TOOLTIPS)
        }
    }

    /**
     * Clears the filtered list at once; the new ids apply at the next _searchResults emission.
     */
    fun setAllowedSpaceIds(ids: List<String>) {
        _filteredSpaces.value = null
        allowedSpaceIds = ids
    }

    fun enableMonthlyPrompt() {
        monthlyPromptEnabled = true
    }

    /**
     * Looks up the exact position among clusteredResults, keeps regular spaces only and sends
     * nothing when none remain or no search exists.
     */
    fun showClusterDialog(latLng: LatLng) = viewModelScope.launch(mainDispatcher) {
        _searchResults.value?.let {
            it.clusteredResults[latLng]
                ?.mapNotNull { searchResult -> searchResult as? SpaceSearchResult }
                ?.let { spaceSearchResult ->
                    if (spaceSearchResult.isNotEmpty()) {
                        dialogChannel.send(DialogEvent.ShowClusterDialog(spaceSearchResult))
                    }
                }
        }
    }

    fun showHowCanWeHelpToday() = viewModelScope.launch(mainDispatcher) {
        dialogChannel.send(DialogEvent.ShowHowCanWeHelp)
        tooltipManager.handleEvent(TooltipEvent.HOW_CAN_WE_HELP_IS_OPEN)
    }

    fun clearTooltipsPending() {
        tooltipsPending = false
    }

    /**
     * For default searches the filter is always empty, so they always open How Can We Help.
     */
    private suspend fun showRelevantDialog(
        searchResult: List<SearchResult>,
        isDefaultSearch: Boolean
    ) {
        val nearbySpace = searchResult
            .filter {
                // Regular spaces with a site id and a distance value of at most 0.062 qualify; the
                // nearest one wins.
                !isDefaultSearch &&
                    it.hasSiteId() &&
                    it is SpaceSearchResult &&
                    it.distance.value <= 0.062
            }
            .sortedBy { it.distance.value }
            .firstOrNull() as? SpaceSearchResult
        // A location-id space right at the search point is suggested; otherwise How Can We Help
        // opens. Either way tooltipsPending is cleared, so later searches skip the tooltip branch.
        if (nearbySpace != null) {
            dialogChannel.send(DialogEvent.ShowSpaceResult(nearbySpace))
        } else {
            dialogChannel.send(DialogEvent.ShowHowCanWeHelp)
            tooltipManager.handleEvent(TooltipEvent.HOW_CAN_WE_HELP_IS_OPEN)
        }
        tooltipsPending = false
    }

    /**
     * Logs the zone before sending the dialog event, which suspends until the screen receives it.
     */
    fun showZoneInformation(zone: AppMapFragment.MapZone) = viewModelScope.launch(mainDispatcher) {
        analyticsManager.logMapZoneSelectedEvent(zone.type, zone.id)
        dialogChannel.send(DialogEvent.ShowZoneInfo)
    }

    /**
     * Returns the first result whose id matches, or null when there is no search, no match, or the
     * match is an MPP result.
     */
    fun findSpaceById(id: String) = _searchResults.value?.results?.firstOrNull { it.spaceId == id } as? SpaceSearchResult

    /**
     * Keeps only regular spaces whose id is in allowedSpaceIds, preserving the distance order of
     * results.
     */
    internal fun filterSpacesByIds(results: List<SearchResult>) {
        val spacesInScope = results
            .mapNotNull { it as? SpaceSearchResult }
            .filter { it.spaceId in allowedSpaceIds }
        _filteredSpaces.value = spacesInScope
    }

    /**
     * Each argument left null keeps the current value, and the new parameters are stored only if
     * they differ from the current ones, which is what starts a search.
     */
    fun updateSearchParams(
        siteId: Long? = null,
        latLng: LatLng? = null,
        location: String? = null,
        startHour: Long? = null,
        endHour: Long? = null,
        startDate: Long? = null,
        selectedPlan: LtPlanType? = null,
        rentalType: Rental? = null,
        searchType: SearchType? = null,
        disableUserNotifications: Boolean = false,
        analyticsTrigger: SearchTrigger? = null
    ) = viewModelScope.launch(mainDispatcher) {
        val params = getCurrentSearchParams()
        val finalRentalType = rentalType ?: params.rental
        val finalSearchType = searchType ?: params.searchType
        val startTime: Long?
        val endTime: Long?
        if (finalRentalType == HOURLY) {
            // A start in the past becomes the current half hour and the end is reset to two hours
            // later: asked for 10:00 to 18:00 at 14:47, the search becomes 14:30 to 16:30. A
            // future start keeps its requested end.
            val now = roundedNow()
            var newStartTime = startHour ?: params.startTime
            var newEndTime = endHour ?: params.endTime
            if (newStartTime < now) {
                newStartTime = now
                newEndTime = newStartTime + TWO_HOURS
            }
            startTime = newStartTime
            endTime = newEndTime
        } else {
            // Monthly searches carry the previous hourly times along, so switching back to hourly
            // restores them.
            startTime = null
            endTime = null
        }
        val finalLatLng = latLng ?: params.latLng
        val finalLocation = location ?: params.locationName
        // The site id survives only for LOCATION_ID searches; any other search type clears it.
        val finalSiteId = if (finalSearchType == SearchType.LOCATION_ID) {
            siteId ?: params.siteId
        } else {
            null
        }
        // Monthly start dates before today fall back to the default; hourly searches carry the old
        // startDate along unchanged.
        val finalStartDate = if (finalRentalType == MONTHLY) {
            validStartTime(startDate ?: params.startDate)
        } else {
            params.startDate
        }

        val finalParams = SearchParams(
            siteId = finalSiteId,
            latLng = finalLatLng,
            locationName = finalLocation,
            startTime = startTime ?: params.startTime,
            endTime = endTime ?: params.endTime,
            startDate = finalStartDate,
            rental = finalRentalType,
            searchType = finalSearchType,
            selectedPlan = selectedPlan ?: params.selectedPlan,
            searchTrigger = analyticsTrigger ?: params.searchTrigger
        )

        // Data class equality decides whether anything changed; an identical request stores
        // nothing and sends no prompt.
        if (finalParams != params) {
            mutableSearchParams.value = finalParams
            // The booking prompt is considered only when the caller passed an hour, and is sent
            // only if isWithinHourlyWindow holds and notifications were not disabled.
            if (startHour != null || endHour != null) {
                if (finalParams.isWithinHourlyWindow() && !disableUserNotifications) {
                    val viewEvent = DialogEvent.ShowBookingPrompt
                    dialogChannel.send(viewEvent)
                }
            }
        }
    }

    fun disableMonthlyPrompt() {
        monthlyPromptEnabled = false
    }

    /**
     * Unlike getRecentUserLocation this always searches, even over existing results. Loading is
     * turned off once the update is launched, and getAllSpacesForLocation raises it again for the
     * search itself.
     */
    fun searchAtCurrentLocation(locationName: String) {
        viewModelScope.launch(mainDispatcher) {
            loadingChannel.value = true

            getRecentUserLocation.execute()?.let {
                val latLng = LatLng(it.latitude, it.longitude)
                uiEventChannel.send(UiEvent.ShowLocation(latLng))

                updateSearchParams(
                    latLng = latLng,
                    location = locationName,
                    searchType = SearchType.CURRENT
                )
            }

            loadingChannel.value = false
        }
    }

    /**
     * Assigning the same value notifies the LiveData observers again, so searchParamsFlow re-emits
     * and the same search reruns; a null value is dropped by filterNotNull.
     */
    fun refreshSearchParams() {
        mutableSearchParams.value = mutableSearchParams.value
    }

    /**
     * Falls back to a fresh default SearchParams, with times taken from the current moment, when
     * nothing has been set.
     */
    fun getCurrentSearchParams(): SearchParams = searchParams.value ?: SearchParams()

    /**
     * One-shot screen events delivered through uiEvents.
     */
    sealed class UiEvent {
        object ShowMonthlyPrompt : UiEvent()
        class ShowMppDetails(val spaceDetails: MppSpaceDetails) : UiEvent()
        class ShowSpaceDetails(val spaceDetails: SpaceDetails) : UiEvent()
        object ShowNoResults : UiEvent()
        object ShowError : UiEvent()
        class ShowLocation(val location: LatLng) : UiEvent()
    }

    /**
     * One-shot dialog requests delivered through dialogEvents.
     */
    sealed class DialogEvent {
        class ShowClusterDialog(
            val spaces: List<SpaceSearchResult>
        ) : DialogEvent()

        object ShowZoneInfo : DialogEvent()
        object ShowHowCanWeHelp : DialogEvent()
        class ShowSpaceResult(val space: SpaceSearchResult) : DialogEvent()
        object ShowBookingPrompt : DialogEvent()
    }

    companion object {

        // Falls back to the default start date when the given one lies before today
        private fun validStartTime(startTime: Long): Long {
            val calendar = Calendar.getInstance()
            if (!calendar.isOnOrAfterToday(startTime)) {
                return defaultEndTime()
            }
            return startTime
        }

        // Current time rounded down to the last half hour
        fun roundedNow(): Long {
            val calendar = Calendar.getInstance()
            calendar.time = Date(System.currentTimeMillis())
            // Integer division floors the minute: 14:47 gives 47 / 30 * 30 = 30, and 14:12 gives
            // 0.
            calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) / 30) * 30)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        /**
         * Adds TWO_DAYS to the calendar as truncateToDay returns it; this is the default monthly
         * startDate and the fallback in validStartTime.
         */
        private fun defaultEndTime(): Long {
            val calendar = Calendar.getInstance()
            return calendar.truncateToDay().timeInMillis + TWO_DAYS
        }
    }
}
