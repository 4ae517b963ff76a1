/*
 * Searches for spaces matching the entered text and, when exactly one matches, loads its details
 * and publishes the outcome as LiveData. getSiteIdSpacesForText sets Loading(true), runs the
 * search through retryUntilSuccess, fetches details for the single match the same way, then posts
 * Success or NoSingleMatch before Loading(false). All state writes run on the injected main
 * dispatcher.
 */
package com.welrivex.yourparkingspace.app.presentation.park.locationid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationIdViewModel(
    private val getSiteIdSpaces: GetSiteIdSpaces,
    private val getSpaceDetails: GetSpaceDetails,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class UiState {
        class Loading(val isLoading: Boolean) : UiState()
        object NoSingleMatch : UiState()
        class Success(val spaceDetails: SpaceDetails) : UiState()
    }

    private val _state = MutableLiveData<UiState>(UiState.Loading(false))
    val state: LiveData<UiState> = _state

    private suspend fun fetchSpaceDetails(id: Long): SpaceDetails? {
        return retryUntilSuccess {
            getSpaceDetails.execute(id)
        }
    }

    fun getSiteIdSpacesForText(searchText: String): Job = viewModelScope.launch(mainDispatcher) {
        _state.value = UiState.Loading(true)
        val results = retryUntilSuccess {
            getSiteIdSpaces.execute(searchText)
        }.orEmpty()

        // Zero and several results both end here; for example, three matches give NoSingleMatch
        // without any details fetch.
        if (results.size != 1) {
            _state.value = UiState.NoSingleMatch
        } else {
            val spaceDetails = fetchSpaceDetails(results.first().id)

            _state.value = spaceDetails?.let { UiState.Success(it) } ?: UiState.NoSingleMatch
        }
        // This overwrites the result, so observers must act on Success or NoSingleMatch when it
        // arrives.
        _state.value = UiState.Loading(false)
    }
}
