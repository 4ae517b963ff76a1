package unnamed

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchTab
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.fetchSuccessOrNull
import com.welrivex.yourparkingspace.common.analytics.models.SearchTrigger
import com.welrivex.yourparkingspace.data.database.models.RecentSearch
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.Distance
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SearchTabRemoteConfig
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import unnamed.SearchItem.MppItem
import unnamed.SearchItem.PredictionItem
import unnamed.SearchItem.RecentSearchItem
import unnamed.SearchItem.SpaceItem

@Suppress("TooManyFunctions", "LongParameterList")
class SearchViewModel(
    private val getSiteIdSpaces: GetSiteIdSpaces,
    private val getMppSpaces: GetMppSpaces,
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
        private const val MAX_RESULTS = 20
    }

    private val searchQuery = MutableStateFlow("")
    val searchQueryFlow = searchQuery.asStateFlow()

    private val nearbyResults = MutableStateFlow<List<SearchItem>?>(null)

    /**
     * Must be set through initialize before any place lookup or autocomplete search, or the
     * lateinit access throws.
     */
    private lateinit var placesClient: PlacesClient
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
                // Every query change cancels the unfinished search for the previous one, so only
                // the newest term's results are emitted. The term is trimmed first, so "  7 " is
                // searched as "7" and is too short.
                searchForTerm(trimmedQuery)
            },
        nearbyResults
    )

    private val loading = MutableStateFlow(false)
    val isLoading = loading.asStateFlow()

    /**
     * Each send suspends until a collector takes the event, and every event goes to a single
     * collector.
     */
    private val locationChannel = Channel<SearchLocation>()
    val locationEvents = locationChannel.receiveAsFlow()

    // Recent searches saved in the repository
    private val idSearchResults = MutableStateFlow<List<SearchItem>>(emptyList())
    val idSearchResultsFlow = idSearchResults.asStateFlow()

    private val tabs = MutableStateFlow<List<SearchTab>>(emptyList())
    val tabsFlow = tabs.asStateFlow()

    private val selectedTab = MutableStateFlow<SearchTab?>(null)
    val selectedTabFlow = selectedTab.asStateFlow()

    /**
     * Set only by initialize. saveRecentSearch reads both properties, so it must not run before
     * initialize.
     */
    private lateinit var rentalType: RentalType
    private lateinit var ltPlanType: LtPlanType
    private var searchType: ParkingSearchType? = null

    /**
     * Delete a single recent search
     */
    fun deleteRecentSearchItem(id: Int) = viewModelScope.launch(mainDispatcher) {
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
            locationChannel.send(
                SearchLocation(
                    place.latLng,
                    searchText,
                    ParkingSearchResultType.PLACE,
                    place = place,
                    trigger = searchTrigger,
                    recentSearchRentalType = recentSearchRentalType
                )
            )
        }
    }

    /**
     * Fetch the place of a recent search and search at its location
     */
    fun searchRecentSpace(
        id: String,
        name: String,
        searchTrigger: SearchTrigger,
        recentSearchRentalType: RecentSearchRentalType? = null
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Asks for every Place field, so the location and details can be passed on without a
            // second fetch.
            val request = FetchPlaceRequest.builder(id, Place.Field.values().toList())
                .setSessionToken(placesSessionToken)
                .build()
            val place = placesClient.fetchPlace(request).await().place
            searchAtPlaceLocation(place, name, searchTrigger, recentSearchRentalType)
        }
    }

    /**
     * Fetch space details for a site space and send its location on
     */
    fun fetchSpaceDetails(
        spaceId: Long,
        siteIdText: String,
        searchTrigger: SearchTrigger,
        recentSearchRentalType: RecentSearchRentalType? = null
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Loading is reset after both success and error. If the space has no location, nothing
            // is sent to the channel.
            loading.emit(true)
            trackSearchEntry(siteIdText)
            when (val response = getSpaceDetails.execute(spaceId, true)) {
                is Result.Success -> {
                    val response = response.value
                    val location = response.location
                    if (location != null) {
                        logLocationIdSpaceViewedEvent(response)
                        locationChannel.send(
                            SearchLocation(
                                location,
                                response.siteId.toString(),
                                if (response.postPayAnpr) ParkingSearchResultType.SITE_ID_ANPR else ParkingSearchResultType.SITE_ID_SPACE,
                                spaceDetails = response,
                                trigger = searchTrigger,
                                recentSearchRentalType = recentSearchRentalType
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
        siteIdText: String,
        searchTrigger: SearchTrigger
    ) {
        viewModelScope.launch(mainDispatcher) {
            loading.emit(true)
            trackSearchEntry(siteIdText)
            when (val response = getMppSpaceDetails.execute(spaceId)) {
                is Result.Success -> {
                    val spaceDetails = response.value
                    logMppSpaceViewedEvent(spaceDetails)
                    val location = spaceDetails.geoData.toLatLng()
                    locationChannel.send(
                        SearchLocation(
                            location,
                            spaceDetails.siteId.toString(),
                            ParkingSearchResultType.MPP_ID_ZONE,
                            mpp = spaceDetails,
                            trigger = searchTrigger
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
     * Must run before any search, fetch or save, because it sets the lateinit client, token and
     * rental values.
     */
    fun initialize(
        client: PlacesClient,
        token: AutocompleteSessionToken,
        searchType: ParkingSearchType,
        showNearbyIdResults: Boolean,
        rental: RentalType,
        ltPlan: LtPlanType
    ) {
        this.placesClient = client
        this.placesSessionToken = token
        this.searchType = searchType
        this.rentalType = rental
        this.ltPlanType = ltPlan

        if (showNearbyIdResults) {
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
        viewModelScope.launch(mainDispatcher) {
            withContext(ioDispatcher) {
                // Keeps collecting for the life of viewModelScope and remaps the whole list on
                // each repository change. Entries with no details are dropped.
                recentSearchRepository.getRecentSearches().collectLatest { searches ->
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
        val searchTabs = try {
            // Only the "recent" tab name is recognised, so other names are dropped. Tabs follow
            // ascending tabOrder. Any failure to read or parse the value leaves no tabs, which
            // also turns off saving recent searches.
            val remoteTabOrderJson = configManager.getSearchTabOrder()
            if (remoteTabOrderJson.isNotEmpty()) {
                val tabOrders = Gson().fromJson(
                    remoteTabOrderJson,
                    SearchTabRemoteConfig::class.java
                ).data.sortedBy { it.tabOrder }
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
            Timber.d(t, "Failed to fetch search tabs from remote config")
            emptyList()
        }
        tabs.update { searchTabs }
        // Recent searches are observed even when no tabs were configured.
        observeRecentSearches()
    }

    private fun getAllNearbyIdSpaces() {
        viewModelScope.launch(mainDispatcher) {
            loading.emit(true)
            val nearbyList =
                currentLocationProvider.getCurrentLatLng()?.let { currentLatLng ->
                    val nearbySiteSpacesDeferred = async {
                        fetchSuccessOrNull {
                            getSiteIdSpaces.executeWithLocation(location = currentLatLng)
                        }?.filter { !it.postPayAnpr } ?: emptyList()
                    }
                    val nearbyMppSpacesDeferred = async {
                        fetchSuccessOrNull {
                            getMppSpaces.locationPageable(location = currentLatLng)
                        } ?: emptyList()
                    }
                    val sitesNearby = nearbySiteSpacesDeferred.await()
                    val mppNearby = nearbyMppSpacesDeferred.await()
                    // Distances are worked out here for mpp results only. The label is the raw
                    // number plus " mi", so 1.5 miles gives "1.5 mi".
                    val mppWithDistance = mppNearby.map {
                        val distanceMiles = GeoUtils.distanceInMiles(currentLatLng, it.latLng())
                        it.copy(distance = Distance(distanceMiles, "$distanceMiles mi"))
                    }
                    sitesNearby + mppWithDistance
                }
            // With no current location, nearbyList is null and nearbyResults is set to null.
            loading.emit(false)
            nearbyResults.emit(
                nearbyList?.sortedBy { it.distance?.distance }
                    ?.take(MAX_RESULTS)
                    ?.mapNotNull {
                        when (it) {
                            is SpaceSearchResult -> SpaceItem(it)
                            is MppSearchResult -> MppItem(it)
                            else -> null
                        }
                    }
            )
        }
    }

    /**
     * Fetch site id spaces and mpp id spaces and combine them into a single list
     */
    private suspend fun fetchSpacesWithSiteId(searchQuery: String): List<SearchItem> {
        // Both lookups run at the same time, and a failed one counts as empty. Site results come
        // before mpp results, and the cap of MAX_RESULTS is applied after merging.
        val siteIdsDeferred =
            viewModelScope.async {
                fetchSuccessOrNull {
                    getSiteIdSpaces.execute(siteId = searchQuery)
                } ?: emptyList()
            }
        val mppsDeferred =
            viewModelScope.async {
                fetchSuccessOrNull {
                    getMppSpaces.invokePageable(query = searchQuery)
                } ?: emptyList()
            }
        val siteIds = siteIdsDeferred.await()
        val mpps = mppsDeferred.await()
        return (siteIds + mpps).mapNotNull {
            when (it) {
                is SpaceSearchResult -> SpaceItem(it)
                is MppSearchResult -> MppItem(it)
                else -> null
            }
        }
            .take(MAX_RESULTS)
    }

    private suspend fun searchForTerm(term: String): List<SearchItem>? {
        // Terms of one character or none give null rather than a list. A term made only of digits,
        // such as "1234", is treated as a site id in PARK mode. Every other term goes to place
        // autocomplete.
        return if (term.length > 1) {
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
            searchQuery.emit(value)
        }
    }

    /**
     * Send a search at the current location
     */
    fun searchAtCurrentLocation(locationName: String) {
        viewModelScope.launch(mainDispatcher) {
            locationChannel.send(
                SearchLocation(
                    null,
                    locationName,
                    ParkingSearchResultType.CURRENT_LOCATION,
                    trigger = SearchTrigger.SEARCH
                )
            )
        }
    }

    /**
     * Track a search entry, marked as a recents search when the recent searches tab is selected
     */
    private fun trackSearchEntry(searchTerm: String) {
        analyticsManager.trackSearch(
            searchSource = "Search Entry",
            searchText = searchTerm,
            searchTrigger = if (selectedTabFlow.value is SearchTab.RecentSearchTab) {
                SearchTrigger.RECENTS
            } else {
                null
            }
        )
    }

    private suspend fun logLocationIdSpaceViewedEvent(spaceDetails: SpaceDetails) {
        val locationDistance = GeoUtils.getDistanceFromCurrentLocation(
            currentLocationProvider,
            spaceDetails.location
        )
        analyticsManager.trackEvent(
            spaceDetails.getSpaceViewedEvent(
                distance = locationDistance,
                source = "Search Entry",
                preSearched = true
            )
        )
    }

    private suspend fun logMppSpaceViewedEvent(spaceDetails: MppSpaceDetails) {
        val location = spaceDetails.geoData.toLatLng()
        val locationDistance = GeoUtils.getDistanceFromCurrentLocation(
            currentLocationProvider,
            location
        )
        analyticsManager.trackEvent(
            spaceDetails.getSpaceViewedEvent(
                distance = locationDistance,
                source = "Search Entry"
            )
        )
    }

    suspend fun saveRecentSearch(location: SearchLocation) {
        val validTabFound = tabs.value.any { it is SearchTab.RecentSearchTab }
        // Nothing is saved unless a recent searches tab is configured. Current-location searches
        // are never saved.
        if (!validTabFound) return
        if (location.type == ParkingSearchResultType.CURRENT_LOCATION) return
        // The plan type is kept only for monthly rentals and is null for every other rental type.
        val ltPlanType = ltPlanType.takeIf { rentalType == RentalType.MONTHLY }
        recentSearchRepository.addRecentSearch(
            location.toRecentSearch(
                rentalType = rentalType,
                ltPlan = ltPlanType
            )
        )
    }

    private suspend fun fetchAutoCompletePlaces(searchText: String): List<PredictionItem> {
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries(listOf("uk", "ie"))
            .setSessionToken(placesSessionToken)
            .setQuery(searchText)
            .build()
        // Never returns an empty result on failure. It keeps retrying until the request succeeds
        // or the calling search is cancelled.
        val response = retryUntilResponse {
            placesClient.findAutocompletePredictions(request).await()
        }
        return response.autocompletePredictions.map {
            PredictionItem(
                it.placeId,
                it.getPrimaryText(null).toString(),
                it.getSecondaryText(null).toString()
            )
        }.take(MAX_RESULTS)
    }

    /**
     * Map a saved recent search to its search item, or null when it has no details to show
     */
    private fun RecentSearch.toSearchItem(): RecentSearchItem? {
        // The stored type must be the exact name of a ParkingSearchResultType constant, or valueOf
        // throws.
        val type = ParkingSearchResultType.valueOf(searchResultType)
        return when (type) {
            ParkingSearchResultType.PLACE -> place?.let { place ->
                RecentSearchItem(
                    id,
                    rentalType,
                    place.id,
                    place.title ?: "",
                    place.address ?: "",
                    type
                )
            }

            ParkingSearchResultType.SITE_ID_SPACE,
            ParkingSearchResultType.SITE_ID_ANPR -> spaceDetails?.let { spaceDetails ->
                RecentSearchItem(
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

            ParkingSearchResultType.MPP_ID_ZONE -> mppSpaceDetails?.let { mppSpaceDetails ->
                RecentSearchItem(
                    id,
                    rentalType,
                    mppSpaceDetails.id,
                    name,
                    mppSpaceDetails.title,
                    type,
                    mppSpaceDetails.publicId
                )
            }

            // Current-location searches are never shown as recent items.
            ParkingSearchResultType.CURRENT_LOCATION -> null
        }
    }

    /**
     * Update the selected tab
     */
    fun setSelectedTab(newTab: SearchTab) {
        selectedTab.update { newTab }
    }

    /**
     * There is no retry limit. It waits delayTimeMillis after each failure and calls itself again.
     * Cancelling the caller ends the loop at the delay, which throws once the coroutine is
     * cancelled.
     */
    private suspend fun <T> retryUntilResponse(
        logException: Boolean = true,
        delayTimeMillis: Long = 250,
        method: suspend () -> T
    ): T {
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
