/*
 * Drives a parking search screen: typed text passes through a debounced query and is either looked
 * up as a numeric site or zone ID or sent to Places autocomplete. Nearby ID spaces around the user
 * are loaded once and merged into the same result stream. Picking a result fetches its place or
 * space details, logs analytics, and sends a SearchLocation through a channel for the screen to
 * act on. initialize must run first, because it sets the Places client, session token and rental
 * settings that the other methods read. It also loads the search tabs and starts mirroring saved
 * recent searches, which saveRecentSearch writes only when a recent tab is configured.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem.MppIdSpace
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem.PlaceResult
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem.RecentItem
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem.SiteIdSpace
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchTab
import com.welrivex.yourparkingspace.app.util.distanceBetweenInMiles
import com.welrivex.yourparkingspace.app.util.distanceFromCurrentLocation
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.fetchSuccessOrNull
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.AnalyticSearchType
import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.common.analytics.models.SearchEvent
import com.welrivex.yourparkingspace.common.analytics.models.SearchTrigger
import com.welrivex.yourparkingspace.data.database.models.RecentSearch
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.Distance
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SearchTabOrder
import com.welrivex.yourparkingspace.domain.models.SearchTabRemoteConfig
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Coroutines are launched on the injected mainDispatcher, and repository work switches to
 * ioDispatcher, so tests can supply their own dispatchers.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
@Suppress("TooManyFunctions", "LongParameterList")
class SearchViewModel(
    internal val getSiteIdSpaces: GetSiteIdSpaces,
    internal val getMppSpaces: GetMppSpaces,
    private val getSpaceDetails: GetSpaceDetails,
    private val getMppSpaceDetails: GetMppSpaceDetails,
    private val analyticsManager: AnalyticsManager,
    private val currentLocationProvider: CurrentLocationProvider,
    private val recentSearchRepository: RecentSearchRepository,
    private val configManager: ConfigManager,

    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    companion object {
        /**
         * Caps the number of items in each list: nearby results, ID search results and
         * autocomplete predictions are each cut to 20 after sorting or mapping.
         */
        private const val MAX_RESULTS = 20
        /**
         * Radius passed to both the site and MPP lookups when loading spaces around the current
         * location.
         */
        private const val NEARBY_ID_SEARCH_RADIUS_MILES = 3
    }

    /**
     * Raw text of the search field; searchResults reads it through a debounce, so every emit here
     * can start a new search.
     */
    private val searchQuery = MutableStateFlow("")
    val searchTextFlow = searchQuery.asStateFlow()

    /**
     * Stays null until the nearby lookup finishes, and is set back to null when no current
     * location is available, so the merged result stream shows nothing from this source in that
     * case.
     */
    private val nearbyResults = MutableStateFlow<List<SearchItem>?>(null)

    /**
     * Set only by initialize; any Places call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var placesClient: PlacesClient

    /**
     * Shared by autocomplete and place-detail requests so that they are grouped into one Places
     * session.
     */
    private lateinit var placesSessionToken: AutocompleteSessionToken

    /**
     * Search results for the query, merged with the nearby results
     */
    @Suppress("ReturnCount")
    val searchResults: Flow<List<SearchItem>?> = merge(
        searchQuery
            .debounce(250L)
            .mapLatest { query ->
                val trimmedQuery = query.trim()
                // mapLatest cancels a search that is still running when newer text arrives, and
                // debounce holds text until 250 ms of quiet. Typing "12" and then "123" within
                // that window runs only the search for "123". Whichever of the two merged sources
                // emitted last is what the collector sees.
                searchForTerm(trimmedQuery)
            },
        nearbyResults
    )

    /**
     * Set true while nearby spaces or space details are being fetched, and reset to false when the
     * fetch ends, including when it fails.
     */
    private val loading = MutableStateFlow(false)
    val isLoading = loading.asStateFlow()

    /**
     * Created with the default rendezvous capacity, so each send suspends until the screen
     * collects the event. receiveAsFlow hands each location to just one collector.
     */
    private val locationChannel = Channel<SearchLocation>()
    val locationEvents = locationChannel.receiveAsFlow()

    // Recent searches saved in the repository
    private val idSearchResults = MutableStateFlow<List<SearchItem>>(emptyList())
    /**
     * Filled by observeRecentSearches; saved entries that cannot be turned into a RecentItem are
     * dropped.
     */
    val idSearchResultsFlow = idSearchResults.asStateFlow()

    /**
     * Holds only the tabs parsed from remote config; saveRecentSearch checks it to decide whether
     * recents are kept at all.
     */
    private val tabs = MutableStateFlow<List<SearchTab>>(emptyList())
    val tabsFlow = tabs.asStateFlow()

    /**
     * Read by trackSearchEntry to mark analytics events as coming from the recents tab.
     */
    private val selectedTab = MutableStateFlow<SearchTab?>(null)
    val selectedTabFlow = selectedTab.asStateFlow()

    /**
     * Both are assigned in initialize; saveRecentSearch reads them, so it must not run before
     * initialize.
     */
    private lateinit var rentalType: RentalType
    private lateinit var ltPlanType: LtPlanType
    private var searchType: ParkingSearchType? = null

    /**
     * Delete a single recent search
     */
    fun deleteRecentSearchItem(id: Int) = viewModelScope.launch(mainDispatcher) {
        // The delete runs on the IO dispatcher while the launching coroutine stays on the main
        // dispatcher.
        withContext(ioDispatcher) {
            recentSearchRepository.deleteRecentSearch(id)
        }
    }

    /**
     * clear all recent searches
     */
    fun clearAllRecentSearches() = viewModelScope.launch(mainDispatcher) {
        withContext(ioDispatcher) {
            recentSearchRepository.deleteAllRecentSearches()
        }
    }

    /**
     * Uses the Task callback API rather than await, so failures are only logged and nothing is
     * sent when the place is missing.
     */
    fun fetchPlaceDetails(
        placeId: String,
        query: String,
        searchTrigger: SearchTrigger,
        rentalType: RecentSearchRentalType
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Requests only the fields needed to position and label the result, unlike
            // searchRecentSpace, which asks for every field.
            val fields = listOf(
                Place.Field.ID,
                Place.Field.LOCATION,
                Place.Field.VIEWPORT,
                Place.Field.DISPLAY_NAME,
                Place.Field.FORMATTED_ADDRESS
            )
            val request = FetchPlaceRequest.builder(placeId, fields)
                .setSessionToken(placesSessionToken)
                .build()
            // The listeners run when the Task completes, after this coroutine has already
            // finished; searchAtPlaceLocation then starts its own coroutine to send the result.
            placesClient.fetchPlace(request)
                .addOnSuccessListener { response: FetchPlaceResponse? ->
                    response?.place?.let { place ->
                        searchAtPlaceLocation(place, query, searchTrigger, rentalType)
                    }
                }
                .addOnFailureListener { exception ->
                    Timber.e(exception)
                }
        }
    }

    /**
     * Select a google place from search results, this will send the place coordinates and details on.
     * for client to process
     */
    private fun searchAtPlaceLocation(
        place: Place,
        searchText: String,
        searchTrigger: SearchTrigger,
        recentSearchRentalType: RecentSearchRentalType?
    ) {
        viewModelScope.launch(mainDispatcher) {
            // The place's coordinates become the search location, and the Place object travels
            // with it so that it can be saved as a recent search.
            locationChannel.send(
                SearchLocation(
                    place.location,
                    searchText,
                    ParkingSearchResultType.PLACE,
                    place = place,
                    searchTrigger = searchTrigger,
                    recentSearchRentalType = recentSearchRentalType
                )
            )
        }
    }

    /**
     * Fetch the place of a recent search and search at its location
     */
    fun searchRecentSpace(
        spaceId: String,
        buttonPressed: String,
        trigger: SearchTrigger,
        rentalType: RecentSearchRentalType? = null
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Here the recent search's stored place id is fetched with every Place field.
            val request = FetchPlaceRequest.builder(spaceId, Place.Field.values().toList())
                .setSessionToken(placesSessionToken)
                .build()
            // await turns the Task into a suspending call; any failure other than cancellation is
            // logged and ends the coroutine without sending a location.
            val place = try {
                placesClient.fetchPlace(request).await().place
            } catch (exception: Exception) {
                // Cancellation is rethrown so that clearing the ViewModel still stops this
                // coroutine instead of the exception being logged as an error.
                if (exception is CancellationException) throw exception
                Timber.e(exception)
                return@launch
            }
            searchAtPlaceLocation(place, buttonPressed, trigger, rentalType)
        }
    }

    /**
     * Fetch space details for a site space and send its location on
     */
    fun fetchSpaceDetails(
        spaceId: Long,
        siteId: String,
        trigger: SearchTrigger,
        rentalType: RecentSearchRentalType? = null
    ) {
        viewModelScope.launch(mainDispatcher) {
            // The search entry is tracked before the lookup, so the analytics event is logged even
            // if fetching details fails.
            loading.emit(true)
            trackSearchEntry(siteId)
            when (val response = getSpaceDetails.execute(spaceId)) {
                is Result.Success -> {
                    val spaceDetails = response.value!!
                    val location = spaceDetails.location
                    // A space without coordinates sends no event, but loading is still reset
                    // below.
                    if (location != null) {
                        logLocationIdSpaceViewedEvent(spaceDetails)
                        // The site id becomes the search text, and the result type is SITE_ID_ANPR
                        // for post-pay ANPR spaces, otherwise SITE_ID_SPACE.
                        locationChannel.send(
                            SearchLocation(
                                location,
                                spaceDetails.siteId.toString(),
                                if (spaceDetails.postPayAnpr) ParkingSearchResultType.SITE_ID_ANPR else ParkingSearchResultType.SITE_ID_SPACE,
                                spaceDetails = spaceDetails,
                                searchTrigger = trigger,
                                recentSearchRentalType = rentalType
                            )
                        )
                    }
                }

                is Result.Error -> {
                    Timber.e("Error getting space details")
                }
            }
            loading.emit(false)
        }
    }

    /**
     * Fetch space details for a Mpp space and send its location on
     */
    fun fetchMppSpaceDetails(
        spaceId: String,
        siteId: String,
        trigger: SearchTrigger
    ) {
        viewModelScope.launch(mainDispatcher) {
            loading.emit(true)
            trackSearchEntry(siteId)
            when (val response = getMppSpaceDetails.execute(spaceId)) {
                is Result.Success -> {
                    val spaceDetails = response.value!!
                    logMppSpaceViewedEvent(spaceDetails)
                    // Unlike the site path, MPP details are always sent, with coordinates
                    // converted from the zone's geo data.
                    val location = spaceDetails.geoData.toLatLng()
                    locationChannel.send(
                        SearchLocation(
                            location,
                            spaceDetails.siteId.toString(),
                            ParkingSearchResultType.MPP_ID_ZONE,
                            mppSpaceDetails = spaceDetails,
                            searchTrigger = trigger
                        )
                    )
                }

                is Result.Error -> {
                    Timber.e("Error getting space details")
                }
            }
            loading.emit(false)
        }
    }

    /**
     * Must be called before searching or saving: it fills the lateinit fields, then optionally
     * starts the nearby lookup and loads tabs, which also begins watching recent searches.
     */
    fun initialize(
        placesClient: PlacesClient,
        token: AutocompleteSessionToken,
        searchType: ParkingSearchType,
        shouldShowNearbyResults: Boolean,
        rentalDetails: RentalType,
        ltPlan: LtPlanType
    ) {
        this.placesClient = placesClient
        this.placesSessionToken = token
        this.searchType = searchType
        this.rentalType = rentalDetails
        this.ltPlanType = ltPlan

        // When false, nearbyResults stays null, so searchResults shows only query matches.
        if (shouldShowNearbyResults) {
            getAllNearbyIdSpaces()
        }
        loadSearchTabs()
    }

    /**
     * Whether or not to show the current location option
     */
    fun shouldShowCurrentLocation(): Boolean {
        return configManager.showCurrentLocationInSearch
    }

    /**
     * Update the recent searches flow with all the searches that are saved
     */
    private fun observeRecentSearches() {
        // Collection runs on the IO dispatcher for as long as viewModelScope lives; collectLatest
        // drops a mapping in progress when a newer list of searches arrives.
        viewModelScope.launch(mainDispatcher) {
            withContext(ioDispatcher) {
                recentSearchRepository.recentSearchesFlow.collectLatest { searches ->
                    idSearchResults.emit(
                        searches.mapNotNull {
                            it.toSearchItem()
                        }
                    )
                }
            }
        }
    }

    private fun loadSearchTabs() {
        // The remote value is JSON parsed into SearchTabRemoteConfig. Only entries named "recent"
        // become tabs, and they are ordered by their tabOrder. An empty string, an unknown name or
        // a parse failure leaves no tabs.
        val searchTabs = try {
            val remoteTabOrderJson = configManager.searchTabOrder
            if (remoteTabOrderJson.isNotEmpty()) {
                val tabOrders = Gson().fromJson(
                    remoteTabOrderJson,
                    SearchTabRemoteConfig::class.java
                ).data.sortedByTabOrder()
                tabOrders.mapNotNull { order ->
                    when (order.tabName) {
                        "recent" -> SearchTab.RecentSearchTab(order.tabOrder)
                        else -> null
                    }
                }
            } else {
                emptyList()
            }
        } catch (t: Throwable) {
            // Any parsing error is logged at debug level and treated the same as having no
            // configured tabs.
            Timber.d(t, "Failed to fetch search tabs from remote config")
            emptyList()
        }
        tabs.update { searchTabs }
        // Recent searches are observed even when no recent tab exists, so idSearchResultsFlow
        // still fills.
        observeRecentSearches()
    }

    /**
     * sortedBy is stable, so entries with equal tabOrder keep their config order.
     */
    private fun List<SearchTabOrder>.sortedByTabOrder(): List<SearchTabOrder> = sortedBy { it.tabOrder }

    private fun getAllNearbyIdSpaces() {
        viewModelScope.launch(mainDispatcher) {
            // With no current location the whole block yields null, and null is emitted as the
            // nearby results.
            loading.emit(true)
            // The site and MPP lookups run concurrently inside this coroutine; a failed lookup
            // becomes an empty list, so one source failing still shows the other.
            val nearbyList =
                currentLocationProvider.getCurrentLatLng()?.let { currentLatLng ->
                    val nearbySiteSpacesDeferred = async {
                        fetchSuccessOrNull {
                            getSiteIdSpaces.execute(
                                latLng = Pair(currentLatLng.latitude, currentLatLng.longitude),
                                radiusMiles = NEARBY_ID_SEARCH_RADIUS_MILES
                            )
                        } ?: emptyList()
                    }
                    val nearbyMppSpacesDeferred = async {
                        fetchSuccessOrNull {
                            getMppSpaces.execute(
                                currentLatLng.latitude,
                                currentLatLng.longitude,
                                NEARBY_ID_SEARCH_RADIUS_MILES
                            )
                        } ?: emptyList()
                    }
                    val sitesNearby = nearbySiteSpacesDeferred.await()
                    val mppNearby = nearbyMppSpacesDeferred.await()
                    // MPP results are given a distance computed from the user's position, shown as
                    // the number followed by " mi", for example 1.2 becoming "1.2 mi"; site
                    // results keep the distance they came with.
                    val mppWithDistance = mppNearby.map {
                        val distanceMiles = distanceBetweenInMiles(currentLatLng, it.latLng())
                        it.copy(distance = Distance(distanceMiles, "$distanceMiles mi"))
                    }
                    // The combined list is later sorted by distance value, so the nearest 20 of
                    // both kinds are kept together.
                    sitesNearby + mppWithDistance
                }
            // Loading is cleared before the results are emitted.
            loading.emit(false)
            nearbyResults.emit(
                nearbyList?.sortedBy { it.distance.value }
                    ?.take(MAX_RESULTS)
                    ?.mapNotNull { it.toSearchItem() }
            )
        }
    }

    /**
     * Fetch site id spaces and mpp id spaces and combine them into a single list
     */
    private suspend fun fetchSpacesWithSiteId(searchQuery: String): List<SearchItem> {
        // Both lookups are started on viewModelScope so they run in parallel, and each falls back
        // to an empty list when it does not succeed.
        val siteIdsDeferred =
            viewModelScope.async {
                fetchSuccessOrNull {
                    getSiteIdSpaces.execute(siteId = searchQuery)
                } ?: emptyList()
            }
        val mppsDeferred =
            viewModelScope.async {
                fetchSuccessOrNull {
                    // The same digit string is parsed as an Int for the MPP lookup.
                    getMppSpaces.execute(searchQuery.toInt())
                } ?: emptyList()
            }
        val siteIds = siteIdsDeferred.await()
        val mpps = mppsDeferred.await()
        // Site results come before MPP results, and the 20-item cap applies after mapping, so many
        // site matches can push out MPP matches.
        return (siteIds + mpps).mapNotNull { it.toSearchItem() }
            .take(MAX_RESULTS)
    }

    /**
     * Only the two ID result kinds become search items; any other SearchResult subtype is dropped
     * by the callers' mapNotNull.
     */
    private fun SearchResult.toSearchItem(): SearchItem? = when (this) {
        is SpaceSearchResult -> SiteIdSpace(this)
        is MppSearchResult -> MppIdSpace(this)
        else -> null
    }

    private suspend fun searchForTerm(term: String): List<SearchItem>? {
        // Zero or one character gives null, so the list is cleared rather than searched. For
        // example, "7" gives null, while "75" searches.
        return if (term.length > 1) {
            // Digits-only text is treated as an ID only for PARK searches; for any other search
            // type, "75" goes to Places autocomplete.
            if (TextUtils.isDigitsOnly(term) && searchType == ParkingSearchType.PARK) {
                fetchSpacesWithSiteId(term)
            } else {
                fetchAutoCompletePlaces(term)
            }
        } else {
            null
        }
    }

    /**
     * Set a new search query, this will trigger a new search of the term
     */
    fun setSearchQuery(value: String) {
        viewModelScope.launch(mainDispatcher) {
            // Because searchQuery is a StateFlow, emitting the same text as the current value does
            // not start a new search.
            searchQuery.emit(value)
        }
    }

    /**
     * Writes to the same query flow as setSearchQuery, so it starts a search in the same way.
     */
    fun updateSearchParkingTextFieldValue(value: String) {
        viewModelScope.launch(mainDispatcher) {
            searchQuery.emit(value)
        }
    }

    /**
     * Send a search at the current location
     */
    fun searchAtCurrentLocation(searchQuery: String) {
        // No coordinates are sent; the CURRENT_LOCATION type tells the receiver to resolve the
        // position itself, and saveRecentSearch skips this type.
        viewModelScope.launch(mainDispatcher) {
            locationChannel.send(
                SearchLocation(
                    null,
                    searchQuery,
                    ParkingSearchResultType.CURRENT_LOCATION,
                    searchTrigger = SearchTrigger.SEARCH
                )
            )
        }
    }

    /**
     * Track a search entry, marked as a recents search when the recent searches tab is selected
     */
    private fun trackSearchEntry(searchTerm: String) {
        // Every event is logged as an hourly location-ID search; only the trigger changes,
        // depending on whether the recents tab is selected.
        analyticsManager.logSearchEvent(
            SearchEvent(
                entryPoint = "Search Entry",
                searchTerm = searchTerm,
                parkingType = ParkingType.HOURLY,
                searchType = AnalyticSearchType.LOCATION_ID,
                searchTrigger = if (selectedTabFlow.value is SearchTab.RecentSearchTab) {
                    SearchTrigger.RECENTS
                } else {
                    null
                }
            )
        )
    }

    private suspend fun logLocationIdSpaceViewedEvent(spaceDetails: SpaceDetails) {
        // The distance from the user is computed before logging; isShortTerm is passed as true for
        // site spaces only.
        val locationDistance = currentLocationProvider.distanceFromCurrentLocation(spaceDetails.location)
        analyticsManager.logSpaceViewedEvent(
            spaceDetails.getSpaceViewedEvent(
                userDistance = locationDistance,
                entryPoint = "Search Entry",
                isShortTerm = true
            )
        )
    }

    private suspend fun logMppSpaceViewedEvent(spaceDetails: MppSpaceDetails) {
        val location = spaceDetails.geoData.toLatLng()
        val locationDistance = currentLocationProvider.distanceFromCurrentLocation(location)
        analyticsManager.logSpaceViewedEvent(
            spaceDetails.getSpaceViewedEvent(
                userDistance = locationDistance,
                entryPoint = "Search Entry"
            )
        )
    }

    suspend fun saveRecentSearch(searchLocation: SearchLocation) {
        // Recents are stored only when remote config produced a recent tab, and searches at the
        // current location are never stored.
        val validTabFound = tabs.value.any { it is SearchTab.RecentSearchTab }
        if (!validTabFound) return
        if (searchLocation.type == ParkingSearchResultType.CURRENT_LOCATION) return
        // The plan type is saved only for monthly rentals; for every other rental type the
        // interval is null.
        val ltPlanType = ltPlanType.takeIf { rentalType == RentalType.MONTHLY }
        recentSearchRepository.addRecentSearch(
            searchLocation.toRecentSearch(
                rentalType = rentalType,
                monthlyInterval = ltPlanType
            )
        )
    }

    private suspend fun fetchAutoCompletePlaces(searchText: String): List<PlaceResult> {
        // Predictions are limited to the two listed countries, and the session token ties them to
        // later place fetches.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries(listOf("uk", "ie"))
            .setSessionToken(placesSessionToken)
            .setQuery(searchText)
            .build()
        // Every failure of the autocomplete call is retried, so this suspends until Places answers
        // or the coroutine is cancelled; mapLatest cancels it when the query changes.
        val response = retryUntilResponse {
            placesClient.findAutocompletePredictions(request).await()
        }
        // Primary and secondary texts become the title and subtitle of each result, with the list
        // cut to 20.
        return response.autocompletePredictions.map {
            PlaceResult(
                it.placeId,
                it.getPrimaryText(null).toString(),
                it.getSecondaryText(null).toString()
            )
        }.take(MAX_RESULTS)
    }

    /**
     * Map a saved recent search to its search item, or null when it has no details to show
     */
    private fun RecentSearch.toSearchItem(): RecentItem? {
        // The stored type name must match an enum constant, because valueOf throws
        // IllegalArgumentException otherwise.
        val type = ParkingSearchResultType.valueOf(searchResultType)
        return when (type) {
            // Each case needs its matching stored details; when they are null, the item is
            // dropped. Missing place titles and addresses are shown as empty strings.
            ParkingSearchResultType.PLACE -> place?.let { place ->
                RecentItem(
                    id,
                    rentalType,
                    place.id,
                    place.title ?: "",
                    place.address ?: "",
                    type
                )
            }

            // Both site types map the same way, keeping the site id and coordinates so the item
            // can be searched again without a lookup.
            ParkingSearchResultType.SITE_ID_SPACE,
            ParkingSearchResultType.SITE_ID_ANPR -> spaceDetails?.let { spaceDetails ->
                RecentItem(
                    id,
                    rentalType,
                    spaceDetails.id.toString(),
                    name,
                    spaceDetails.address,
                    type,
                    siteId = spaceDetails.siteId,
                    latLng = spaceDetails.latLng
                )
            }

            // The zone title fills the address slot, and the public id is passed as the next
            // positional argument.
            ParkingSearchResultType.MPP_ID_ZONE -> mppSpaceDetails?.let { mppSpaceDetails ->
                RecentItem(
                    id,
                    rentalType,
                    mppSpaceDetails.id,
                    name,
                    mppSpaceDetails.title,
                    type,
                    mppSpaceDetails.publicId
                )
            }

            // Current-location searches are never saved by saveRecentSearch, and any such row maps
            // to nothing.
            ParkingSearchResultType.CURRENT_LOCATION -> null
        }
    }

    /**
     * Update the selected tab
     */
    fun setSelectedTab(tabs: SearchTab) {
        // The selected tab only affects analytics, through trackSearchEntry.
        selectedTab.update { tabs }
    }

    /**
     * Has no retry limit: each exception is optionally logged, then the call waits delayTimeMillis
     * and calls itself again.
     */
    private suspend fun <T> retryUntilResponse(
        logException: Boolean = true,
        delayTimeMillis: Long = 250,
        method: suspend () -> T
    ): T {
        // delay sits outside the try, so cancellation during the wait propagates and ends the
        // retries; a cancellation thrown by the method itself is caught like any other exception.
        try {
            return method.invoke()
        } catch (exception: Exception) {
            if (logException) {
                Timber.e(exception)
            }
            // Wait before trying again
            delay(delayTimeMillis)
        }
        // No response was received, so try again
        return retryUntilResponse(logException, delayTimeMillis, method)
    }
}
