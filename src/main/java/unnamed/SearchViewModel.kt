package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.auth.domain.models.fetchSuccessOrNull
import com.welrivex.yourparkingspace.common.analytics.models.SearchTrigger
import com.welrivex.yourparkingspace.data.database.models.RecentSearchRentalType
import com.welrivex.yourparkingspace.domain.models.SearchResult
import com.welrivex.yourparkingspace.domain.models.SearchTabOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SearchViewModel(
    private val recentSearchRepository: RecentSearchRepository,
    private val getSiteIdSpaces: GetSiteIdSpaces,
    private val getMppSpaces: GetMppSpaces
) : ViewModel() {

    /**
     * Must be assigned before fetchPlaceDetails runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var placesClient: PlacesClient

    /**
     * Same precondition as placesClient. One token groups the place fetch with that session's
     * autocomplete requests.
     */
    private lateinit var placesSessionToken: AutocompleteSessionToken

    fun clearAllRecentSearches() {
        viewModelScope.launch {
            // Deletes run off the main thread, and the call returns before they finish.
            withContext(Dispatchers.IO) {
                recentSearchRepository.deleteAllRecentSearches()
            }
        }
    }

    fun deleteRecentSearchItem(id: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                recentSearchRepository.deleteRecentSearch(id)
            }
        }
    }

    fun fetchPlaceDetails(
        placeId: String,
        query: String,
        searchTrigger: SearchTrigger,
        rentalType: RecentSearchRentalType
    ) {
        viewModelScope.launch {
            // Only these fields are requested, so other Place fields come back unset.
            val fields = listOf(
                Place.Field.ID,
                Place.Field.LAT_LNG,
                Place.Field.VIEWPORT,
                Place.Field.NAME,
                Place.Field.ADDRESS
            )
            val request = FetchPlaceRequest.builder(placeId, fields)
                .setSessionToken(placesSessionToken)
                .build()
            // A null response or place is dropped silently, and failures are only logged.
            placesClient.fetchPlace(request)
                .addOnSuccessListener { response: FetchPlaceResponse? ->
                    response?.place?.let { place ->
                        onPlaceDetailsFetched(place, query, searchTrigger, rentalType)
                    }
                }
                .addOnFailureListener { exception ->
                    Timber.e(exception)
                }
        }
    }

    // Loads site and MPP spaces for the given site id in parallel; failed lookups yield no results.
    private suspend fun fetchSpacesWithSiteId(siteId: String): List<SearchResult> {
        // Both lookups start at once in viewModelScope rather than the caller's scope, so
        // cancelling the caller does not cancel them.
        val getSiteIdSpacesDeferred = viewModelScope.async {
            fetchSuccessOrNull { getSiteIdSpaces.execute(siteId) } ?: emptyList()
        }
        val getMppIdSpacesDeferred = viewModelScope.async {
            fetchSuccessOrNull { getMppSpaces.execute(siteId.toInt()) } ?: emptyList()
        }
        return getSiteIdSpacesDeferred.await() + getMppIdSpacesDeferred.await()
    }

    // Loads up to three nearby site and MPP spaces each, ordered by distance.
    fun getAllNearbyIdSpaces(latLng: LatLng, onResult: (List<SearchResult>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val getSiteIdSpacesDeferred = async {
                    fetchSuccessOrNull {
                        getSiteIdSpaces.execute(
                            latLng = Pair(latLng.latitude, latLng.longitude),
                            limit = 3
                        )
                    } ?: emptyList()
                }
                val getMppIdSpacesDeferred = async {
                    fetchSuccessOrNull {
                        getMppSpaces.execute(latLng.latitude, latLng.longitude, 3)
                    } ?: emptyList()
                }
                getSiteIdSpacesDeferred.await() + getMppIdSpacesDeferred.await()
            }
            // This merges up to six results, three per source, and sorts them together by
            // distance. onResult runs back on viewModelScope's main dispatcher.
            onResult(result.sortedBy { it.distance.value })
        }
    }

    /**
     * sortedBy is stable, so items with equal tabOrder keep their input order.
     */
    private fun <T : SearchTabOrder> List<T>.sortedByTabOrder(): List<T> = sortedBy { it.tabOrder }
}
