/*
 * Runs a charge point map search whose parameters live in LiveData and whose results, loading
 * state and error state are published as LiveData. Changing the parameters starts a search, which
 * runs a cold flow once to call the charge point use case. One-off view events go through a
 * channel instead. Connector filters are edited in a separate StateFlow of slugs and only reach
 * the search parameters when syncSlugsToParams runs. The slug "all" means no connector filter.
 */
package com.welrivex.yourparkingspace.app.presentation.charge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetChargePointsUseCase
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetEVConnectorTypesUseCase
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ChargeViewModel(
    private val getChargePointsUseCase: GetChargePointsUseCase,
    private val getRecentUserLocation: GetRecentUserLocation,
    private val getEVConnectorTypes: GetEVConnectorTypesUseCase
) : ViewModel() {

    private val searchParams = MutableLiveData(SearchParams())
    val searchParamsLiveData: LiveData<SearchParams> = searchParams

    private val searchResults = MutableLiveData<CompletedSearch?>()
    val searchResultsLiveData: LiveData<CompletedSearch?> = searchResults

    /**
     * With the default capacity, send suspends until a collector of actions takes the value, while
     * trySend returns at once and delivers nothing if no collector is waiting.
     */
    private val actionChannel = Channel<ViewModelAction>()
    val actions = actionChannel.receiveAsFlow()

    private val loadingState = MutableLiveData(true)
    val loadingLiveData: LiveData<Boolean> = loadingState

    private val errorState = MutableLiveData(false)
    val errorLiveData: LiveData<Boolean> = errorState

    /* This is the primary search function and is called any time the searchParams change */
    private val searchFlow: Flow<CompletedSearch?> = flow {
        // The flow is cold, so each collection reads the parameters current at that moment.
        val params = searchParams.value ?: run {
            emit(null)
            return@flow
        }

        // Plain value assignment works here because viewModelScope runs on the main dispatcher.
        loadingState.value = true
        val chargeResult = getChargePointsUseCase.execute(
            params.latLng.latitude,
            params.latLng.longitude,
            params.connectorTypeSlugs,
        )
        loadingState.value = false

        val searchResult = when (chargeResult) {
            is Result.Error -> {
                Timber.d("onSuccess Charge Error: $chargeResult")
                errorState.value = true

                // A failed search publishes null, so the previous results are cleared along with
                // setting the error flag.
                null
            }
            is Result.Success -> {
                val chargePoints = chargeResult.value.orEmpty()
                Timber.d("onSuccess Charge Results: ${chargePoints.size}")
                errorState.value = false
                // An empty result is still published as a CompletedSearch; the reset action is
                // sent first, and emit waits until that send is received.
                if (chargePoints.isEmpty()) {
                    actionChannel.send(ViewModelAction.ResetSearchAction)
                }

                CompletedSearch(params, chargePoints, useAnimatedPan = true)
            }
        }

        emit(searchResult)
    }

    var isAnimatingPan = false
    fun disableAnimatedPan() {
        // Does nothing when there are no results yet or the last search failed.
        val result = searchResults.value ?: return

        if (result.useAnimatedPan) {
            searchResults.value = result.copy(useAnimatedPan = false)
        }
    }

    /**
     * Each call launches a new coroutine that runs searchFlow once and stores whatever it emits,
     * including null.
     */
    fun performSearch(): Job = viewModelScope.launch {
        searchFlow.collect { searchResult ->
            searchResults.value = searchResult
        }
    }

    /**
     * Null arguments keep the current values, so locationName cannot be cleared here; passing only
     * a new latLng keeps the old name.
     */
    fun updateSearchParams(latLng: LatLng? = null, locationName: String? = null) {
        val currentParams = searchParams.value ?: SearchParams()
        // Copied, so the applied connector slugs are kept
        val updatedParams = currentParams.copy(
            latLng = latLng ?: currentParams.latLng,
            locationName = locationName ?: currentParams.locationName
        )
        // Data class equality means an unchanged location and name start no search.
        if (updatedParams != currentParams) {
            searchParams.value = updatedParams
            performSearch()
        }
    }

    /**
     * If no recent location is found, no action is sent and no search runs.
     */
    fun getRecentUserLocation(locationName: String) {
        viewModelScope.launch {
            val recentLatLng = getRecentUserLocation.execute()?.let {
                LatLng(it.latitude, it.longitude)
            } ?: return@launch

            actionChannel.trySend(ViewModelAction.LocationSelectedAction(recentLatLng))
            updateSearchParams(latLng = recentLatLng, locationName = locationName)
        }
    }

    fun searchAtCurrentLocation(locationName: String) {
        viewModelScope.launch {
            // The loading flag covers the location lookup; the search started by
            // updateSearchParams sets the flag itself.
            loadingState.value = true

            val recentLatLng = getRecentUserLocation.execute()?.let {
                LatLng(it.latitude, it.longitude)
            }

            if (recentLatLng != null) {
                actionChannel.trySend(ViewModelAction.LocationSelectedAction(recentLatLng))
                updateSearchParams(latLng = recentLatLng, locationName = locationName)
            }

            loadingState.value = false
        }
    }

    private val connectorTypesState = MutableStateFlow<List<EVConnectorType>>(emptyList())
    private val selectedSlugs: MutableStateFlow<List<String>> = MutableStateFlow(listOf("all"))

    val hasFiltersLiveData = selectedSlugs.map { list ->
        !list.contains("all")
    }.asLiveData()

    /**
     * Example: from ["all"], selecting "ccs" gives ["all","ccs"], which the filter turns into
     * ["ccs"]; deselecting "ccs" then leaves an empty list, which becomes ["all"]. Deselecting
     * "all" only drops "all" from the list. Selecting a slug that is already present appends it
     * again.
     */
    fun setConnectorSlugSelected(slug: String, isSelected: Boolean) {
        when {
            slug == "all" && isSelected -> {
                selectedSlugs.value = listOf("all")
            }
            else -> {
                val result = if (isSelected) {
                    selectedSlugs.value.toMutableList().also {
                        it.add(slug)
                    }
                } else {
                    selectedSlugs.value.filter {
                        it != slug
                    }
                }.filter {
                    it != "all"
                }

                selectedSlugs.value = result.ifEmpty {
                    listOf("all")
                }
            }
        }
    }

    /**
     * Property initializers and init blocks run in source order, so connectorTypesState is already
     * set when this call launches.
     */
    init {
        getEVConnectorTypes()
    }

    fun getEVConnectorTypes(): Job = viewModelScope.launch {
        val connectorTypeResource = getEVConnectorTypes.execute()

        if (connectorTypeResource is Result.Success) {
            connectorTypesState.emit(connectorTypeResource.value.orEmpty())
        } else {
            Timber.e("Error fetching EV connector types")
        }
    }

    /**
     * Re-emits whenever either the types or the staged selection changes, pairing each type with
     * whether its slug is selected.
     */
    val evConnectorsAndState: Flow<List<Pair<EVConnectorType, Boolean>>> = combine(connectorTypesState, selectedSlugs) { typesList, slugsList ->
        typesList.map {
            it to slugsList.contains(it.slug)
        }
    }

    fun syncSlugsToParams() {
        // Commits the staged slug selection, and searches again only if it differs from the slugs
        // already in the parameters.
        val currentParams = searchParams.value ?: return
        val slugs = selectedSlugs.value

        if (currentParams.connectorTypeSlugs != slugs) {
            searchParams.value = currentParams.copy(connectorTypeSlugs = slugs)
            performSearch()
        }
    }

    /**
     * Looks only in the latest results and returns null when there are none or the last search
     * failed.
     */
    fun findResultById(id: Long): ChargePointSearchResult? = searchResults.value?.results?.firstOrNull {
        it.id == id
    }

    /**
     * Discards staged slug edits by restoring the slugs used by the current parameters.
     */
    fun resetSlugsFromParams() {
        val currentParams = searchParams.value ?: return
        selectedSlugs.value = currentParams.connectorTypeSlugs
    }

    data class CompletedSearch(
        val params: SearchParams,
        val results: List<ChargePointSearchResult>,
        val useAnimatedPan: Boolean
    )

    sealed class ViewModelAction {
        object ResetSearchAction : ViewModelAction()
        /**
         * A plain class rather than a data class, so two actions with the same location are not
         * equal.
         */
        class LocationSelectedAction(val location: LatLng) : ViewModelAction()
    }

    val searchLatLng: LatLng?
        get() = searchParams.value?.latLng

    data class SearchParams(
        val latLng: LatLng = AppMapFragment.getDefaultLocation(),
        val locationName: String? = null,
        val connectorTypeSlugs: List<String> = listOf("all")
    )
}
