package com.welrivex.yourparkingspace.app.presentation.common.search

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.util.distanceBetweenInMiles
import com.welrivex.yourparkingspace.app.util.distanceFromCurrentLocation
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider
import com.welrivex.yourparkingspace.domain.models.Distance
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class SearchViewModel(
    private val getSiteIdSpaces: GetSiteIdSpaces,
    private val getMppSpaces: GetMppSpaces,
    private val getSpaceDetails: GetSpaceDetails,
    private val getMppSpaceDetails: GetMppSpaceDetails,
    private val analyticsManager: AnalyticsManager,
    private val currentLocationProvider: CurrentLocationProvider
) : ViewModel() {

    companion object {
        private const val MAX_SEARCH_RESULTS = 20
        private const val NEARBY_ID_SEARCH_RADIUS_MILES = 3
    }

    private var _searchType: ParkingSearchType? = null
    private lateinit var placesClient: PlacesClient
    private lateinit var placesSessionToken: AutocompleteSessionToken
    private val _searchText = MutableStateFlow("")
    val searchText = _searchText.asStateFlow()
    private val _nearbyResults = MutableStateFlow<List<SearchItem>?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResults: Flow<List<SearchItem>?> = merge(
        _searchText.debounce(250).mapLatest {
            getSearchResults(it.trim())
        },
        _nearbyResults
    )

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()
    /**
     * Each location is delivered to a single collector. send suspends until it is received, which
     * is why every send runs in its own coroutine.
     */
    private val _selectedLocation = Channel<SearchLocation>()
    val selectedLocation = _selectedLocation.receiveAsFlow()

    private suspend fun getSearchResults(term: String): List<SearchItem>? {
        // The trimmed term needs at least two characters. A single character or blank input emits
        // null rather than an empty list.
        return if (term.length > 1) {
            // Do a site id search if the text is digits only
            if (TextUtils.isDigitsOnly(term) && _searchType == ParkingSearchType.PARK) {
                fetchSpacesWithSiteId(term)
            } else {
                fetchAutoCompletePlaces(term)
            }
        } else {
            null
        }
    }

    fun updateSearchParkingTextFieldValue(value: String) {
        viewModelScope.launch {
            // A MutableStateFlow ignores a value equal to its current one, so re-entering the same
            // text triggers no new search.
            _searchText.emit(value)
        }
    }

    /**
     * Must be called before any search of two or more characters runs. Until then the lateinit
     * client and token throw when accessed.
     */
    fun initViewModel(
        client: PlacesClient,
        token: AutocompleteSessionToken,
        searchType: ParkingSearchType,
        showNearbyIdResults: Boolean
    ) {
        this.placesClient = client
        this.placesSessionToken = token
        this._searchType = searchType
        if (showNearbyIdResults) getAllNearbyIdSpaces()
    }

    private suspend fun fetchAutoCompletePlaces(searchText: String): List<SearchItem.PlaceResult> {
        val request =
            FindAutocompletePredictionsRequest.builder()
                .setCountries(listOf("uk", "ie"))
                .setSessionToken(placesSessionToken)
                .setQuery(searchText)
                .build()

        val results = retryUntilResponse { placesClient.findAutocompletePredictions(request).await() }

        return results.autocompletePredictions.map {
            SearchItem.PlaceResult(it.placeId, it.getPrimaryText(null).toString(), it.getSecondaryText(null).toString())
        }.take(MAX_SEARCH_RESULTS)
    }

    fun fetchPlaceDetails(id: String, name: String) {
        viewModelScope.launch {
            // Only LAT_LNG is requested, so the returned Place carries no other fields.
            val request = FetchPlaceRequest.newInstance(id, listOf(Place.Field.LAT_LNG))
            val response = retryUntilResponse { placesClient.fetchPlace(request).await() }
            searchAtPlaceLocation(response.place, name)
        }
    }

    private fun searchAtPlaceLocation(place: Place, name: String) {
        viewModelScope.launch {
            _selectedLocation.send(
                SearchLocation(
                    latLng = place.latLng,
                    locationName = name,
                    resultType = ParkingSearchResultType.PLACE,
                    selectedPlace = place
                )
            )
        }
    }

    fun searchAtCurrentLocation(locationName: String) {
        viewModelScope.launch {
            _selectedLocation.send(
                SearchLocation(
                    latLng = null,
                    locationName = locationName,
                    resultType = ParkingSearchResultType.CURRENT_LOCATION
                )
            )
        }
    }

    private suspend fun fetchSpacesWithSiteId(searchText: String): List<SearchItem> {
        // Both lookups run concurrently. Site ID results are placed before MPP results, so
        // take(20) drops MPP entries first.
        val siteIdSpacesResults = viewModelScope.async { retryUntilSuccess { getSiteIdSpaces.execute(searchText) } }
        val mppSpacesResults = viewModelScope.async { retryUntilSuccess { getMppSpaces.execute(searchText) } }

        return (siteIdSpacesResults.await() + mppSpacesResults.await()).mapNotNull {
            when (it) {
                is SpaceSearchResult -> SearchItem.SiteIdSpace(it)
                is MppSearchResult -> SearchItem.MppIdSpace(it)
                else -> null
            }
        }.take(MAX_SEARCH_RESULTS)
    }

    private fun getAllNearbyIdSpaces() {
        viewModelScope.launch {
            _loading.emit(true)
            val currentLocation = currentLocationProvider.getCurrentLatLng()
            // Without a current location, nearby results become null and no request is made.
            val locationBasedResults = if (currentLocation != null) {
                val siteIdResult = async {
                    retryUntilSuccess { getSiteIdSpaces.execute(currentLocation, NEARBY_ID_SEARCH_RADIUS_MILES) }
                }
                val mppResult = async {
                    retryUntilSuccess { getMppSpaces.execute(currentLocation, NEARBY_ID_SEARCH_RADIUS_MILES) }
                }
                // Only MPP results get a distance computed here, from the current location. Site
                // ID results keep whatever distance they already carry.
                siteIdResult.await() + mppResult.await().map {
                    val distance = distanceBetweenInMiles(currentLocation, it.latLng())
                    it.copy(distance = Distance(distance, "$distance mi"))
                }
            } else null

            _loading.emit(false)
            _nearbyResults.emit(
                locationBasedResults
                    ?.sortedBy { it.distance?.value }?.take(MAX_SEARCH_RESULTS)?.mapNotNull {
                        when (it) {
                            is SpaceSearchResult -> SearchItem.SiteIdSpace(it)
                            is MppSearchResult -> SearchItem.MppIdSpace(it)
                            else -> null
                        }
                    }
            )
        }
    }

    /**
     * Retries without limit: any exception is logged when logException is set, then after
     * delayTimeMillis (250 ms by default) the same call runs again. It only returns a successful
     * result and never rethrows.
     */
    private suspend fun <T> retryUntilResponse(
        logException: Boolean = true,
        delayTimeMillis: Long = 250L,
        method: suspend () -> T
    ): T {
        return try {
            method()
        } catch (e: Exception) {
            if (logException) Timber.e(e)
            delay(delayTimeMillis)
            retryUntilResponse(logException, delayTimeMillis, method)
        }
    }

    // In app view of space details
    fun fetchSpaceDetails(spaceId: Long, siteIdText: String) {
        viewModelScope.launch {
            _loading.emit(true)
            // The search event is logged before the lookup, whether or not it succeeds.
            analyticsManager.logLocationIdSearchEvent("Search Entry", siteIdText)
            val spaceDetailsResult = getSpaceDetails.execute(spaceId)

            if (spaceDetailsResult is Result.Success) {
                val spaceDetails = spaceDetailsResult.value
                // With no location, no selection is sent, but loading is still cleared.
                spaceDetails.location?.let {
                    logLocationIdSpaceViewedEvent(spaceDetails)
                    _selectedLocation.send(
                        SearchLocation(
                            latLng = it,
                            locationName = spaceDetails.siteId.toString(),
                            resultType = if (spaceDetails.postPayAnpr) ParkingSearchResultType.SITE_ID_ANPR
                            else ParkingSearchResultType.SITE_ID_SPACE,
                            locationIdSpaceDetails = spaceDetails
                        )
                    )
                }
            } else if (spaceDetailsResult is Result.Error) {
                Timber.e("Error getting space details")
            }

            // This runs only after the send above has been received, or straight away when nothing
            // was sent.
            _loading.emit(false)
        }
    }

    fun fetchMppSpaceDetails(spaceId: String, siteIdText: String) {
        viewModelScope.launch {
            _loading.emit(true)
            analyticsManager.logLocationIdSearchEvent("Search Entry", siteIdText)
            val mppSpaceDetailsResult = getMppSpaceDetails.execute(spaceId)

            if (mppSpaceDetailsResult is Result.Success) {
                val mppSpaceDetails = mppSpaceDetailsResult.value
                logMppSpaceViewedEvent(mppSpaceDetails)
                _selectedLocation.send(
                    SearchLocation(
                        latLng = mppSpaceDetails.geoData.toLatLng(),
                        locationName = mppSpaceDetails.siteId.toString(),
                        resultType = ParkingSearchResultType.MPP_ID_ZONE,
                        mppSpaceDetails = mppSpaceDetails
                    )
                )
            } else if (mppSpaceDetailsResult is Result.Error) {
                Timber.e("Error getting space details")
            }

            _loading.emit(false)
        }
    }

    private suspend fun logLocationIdSpaceViewedEvent(spaceDetails: SpaceDetails) {
        analyticsManager.logSpaceViewedEvent(
            spaceDetails.getSpaceViewedEvent(
                distanceFromCurrentLocation(currentLocationProvider, spaceDetails.location).toDouble(),
                "Search Entry",
                true
            )
        )
    }

    private suspend fun logMppSpaceViewedEvent(mppSpaceDetails: MppSpaceDetails) {
        analyticsManager.logSpaceViewedEvent(
            mppSpaceDetails.getSpaceViewedEvent(
                distanceFromCurrentLocation(currentLocationProvider, mppSpaceDetails.geoData.toLatLng()).toDouble(),
                "Search Entry"
            )
        )
    }
}
