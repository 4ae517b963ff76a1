/*
 * Holds place-search state for a screen. Typed text goes into searchQuery; after a 250 ms pause it
 * is trimmed and, if longer than one character, sent to the Places autocomplete API restricted to
 * the UK and Ireland, and up to five predictions come out through searchResults. Choosing a
 * prediction fetches that place's details with the same session token and publishes a location
 * built from the prediction's text and the place's coordinates. updatePlacesClient must run first;
 * while the client is null, searches return empty lists and selections publish nothing.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class LocationSearchViewModel(private val mainDispatcher: CoroutineDispatcher) : ViewModel() {

    private var placesClient: PlacesClient? = null

    private val searchQuery = MutableStateFlow("")
    val searchQueryState = searchQuery.asStateFlow()

    private val isLoading = MutableStateFlow(false)
    val isLoadingState = isLoading.asStateFlow()

    private val selectedLocation = MutableStateFlow<UberLocation?>(null)
    val selectedLocationState = selectedLocation.asStateFlow()

    /**
     * One token is shared by the autocomplete and fetch-place requests, so they count as a single
     * session.
     */
    private var sessionToken = AutocompleteSessionToken.newInstance()

    private val predictions = MutableStateFlow<List<AutocompletePrediction>>(emptyList())

    /**
     * Only the last query in a burst of edits less than 250 ms apart reaches the search, and
     * mapLatest cancels a search still running when a newer query arrives.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val searchResults = merge(
        searchQuery.debounce(250).mapLatest { searchString ->
            searchIfLongEnough(searchString.trim())
        },
        predictions,
    )

    fun updatePlacesClient(client: PlacesClient) {
        placesClient = client
    }

    private suspend fun fetchAutoCompletePlaces(searchTerm: String): List<AutocompletePrediction> {
        val request =
            FindAutocompletePredictionsRequest.builder()
                .setCountries(listOf("uk", "ie"))
                .setSessionToken(sessionToken)
                .setQuery(searchTerm)
                .build()

        // Cancellation is rethrown so mapLatest can stop this search; any other failure is logged
        // and treated as no results.
        val response = try {
            placesClient?.findAutocompletePredictions(request)?.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        // A null client, a failed call or a null response all yield an empty list; otherwise at
        // most the first five predictions are kept.
        return response?.autocompletePredictions?.take(5) ?: emptyList()
    }

    private suspend fun searchIfLongEnough(searchTerm: String): List<AutocompletePrediction> {
        // At least two characters are needed after trimming, so " a " yields an empty list without
        // any request.
        return if (searchTerm.length > 1) {
            fetchAutoCompletePlaces(searchTerm)
        } else {
            emptyList()
        }
    }

    fun updateTextFieldValue(value: String) {
        viewModelScope.launch(mainDispatcher) {
            searchQuery.emit(value)
        }
    }

    fun onLocationSelected(selectedLocation: AutocompletePrediction) =
        viewModelScope.launch(mainDispatcher) {
            val placeFields =
                listOf(
                    Place.Field.ID,
                    Place.Field.LOCATION,
                    Place.Field.VIEWPORT,
                    Place.Field.DISPLAY_NAME,
                    Place.Field.FORMATTED_ADDRESS
                )

            val request =
                FetchPlaceRequest.builder(selectedLocation.placeId, placeFields)
                    .setSessionToken(sessionToken)
                    .build()

            // The listeners fire later, after this coroutine has finished; nothing is published if
            // the fetch fails or the place has no location.
            placesClient?.fetchPlace(request)?.addOnSuccessListener { result ->
                result?.place?.location?.let { latLng ->
                    val title = selectedLocation.getPrimaryText(null)
                    val description = selectedLocation.getSecondaryText(null)
                    // The name joins the primary and secondary text, e.g. "Main Street,
                    // Springfield".
                    val location = UberLocation(
                        name = "$title, $description",
                        location = latLng,
                    )
                    // Qualified because the parameter named selectedLocation shadows the state
                    // flow property.
                    this@LocationSearchViewModel.selectedLocation.update { location }
                }
            }?.addOnFailureListener { exception ->
                Timber.e(exception)
            }
        }

    companion object
}
