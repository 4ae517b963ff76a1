/*
 * Turns a map position into a street name and full address for a location-confirmation screen.
 * Each call to onLocationChanged cancels the previous lookup and starts a new one. It raises
 * loadingFlow around the lookup and publishes the result, or null on failure, to
 * movingLocationFlow. From Android 13 the Geocoder answers through a listener; older versions run
 * the blocking lookup on the IO dispatcher. A search pushes an animate effect through effectFlow,
 * and the search button sends a one-shot ShowSearch event, so initialize must run before
 * initialLocation is read.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager

class ConfirmLocationMapViewModel(
    private val analyticsManager: AnalyticsManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val geocoder: Geocoder,
) : ViewModel() {
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var initialLocation: LatLng

    sealed class MapEffect {
        // Not a data class: each search is a new effect, so the StateFlow passes one for the
        // same place again after the user has panned away.
        class AnimateMapToLocation(val latLng: LatLng) : MapEffect()
    }

    private val _movingLocationState: MutableStateFlow<MovingLocation?> =
        MutableStateFlow(value = null)
    val movingLocationFlow: StateFlow<MovingLocation?> = _movingLocationState.asStateFlow()

    private val _loadingState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val loadingFlow: StateFlow<Boolean> = _loadingState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event
     * reaches only one collector.
     */
    private val _eventChannel: Channel<ViewEvent> = Channel()
    val eventFlow: Flow<ViewEvent> = _eventChannel.receiveAsFlow()

    /**
     * StateFlow drops an emission equal to its current value; each AnimateMapToLocation is equal
     * only to itself, so a second search for the same LatLng animates again.
     */
    private val effectState: MutableStateFlow<MapEffect?> = MutableStateFlow(null)
    val effectFlow: StateFlow<MapEffect?> = effectState.asStateFlow()

    /**
     * Stores the starting point and immediately geocodes it, so the screen opens with an address
     * loading.
     */
    fun initialize(initialLocation: LatLng) {
        this.initialLocation = initialLocation
        onLocationChanged(initialLocation)
    }

    /**
     * Holds the newest lookup; listener callbacks compare against it to drop stale answers.
     */
    private var geocodeJob: Job? = null

    fun onLocationChanged(latLng: LatLng) {
        // On the listener path the launched job finishes as soon as getFromLocation returns, so
        // cancelling it cannot stop a pending callback; the identity checks below handle that
        // case.
        geocodeJob?.cancel()
        geocodeJob = viewModelScope.launch(mainDispatcher) {
            // Captures this lookup's own Job so later callbacks can tell whether a newer lookup
            // has replaced it.
            val request = coroutineContext.job
            _loadingState.emit(true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val listener = object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        // Hops back onto mainDispatcher before touching state, wherever the
                        // Geocoder delivers the callback.
                        viewModelScope.launch(mainDispatcher) {
                            // Example: the user pans to A, then to B. If A's answer arrives late,
                            // geocodeJob is B's job, so A's address never overwrites B's.
                            if (geocodeJob !== request) return@launch
                            if (addresses.isNotEmpty()) {
                                emitMovingLocation(addresses[0], latLng)
                            } else {
                                _movingLocationState.emit(null)
                            }

                            _loadingState.emit(false)
                        }
                    }

                    override fun onError(errorMessage: String?) {
                        viewModelScope.launch(mainDispatcher) {
                            if (geocodeJob !== request) return@launch
                            Timber.d("Error getting place name: $errorMessage")
                            _movingLocationState.emit(null)
                            _loadingState.emit(false)
                        }
                    }
                }

                geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude,
                    1,
                    listener,
                )
            } else {
                // A child of geocodeJob, so cancelling the outer job also cancels this one. A
                // cancelled withContext throws CancellationException, which the IOException catch
                // does not take.
                launch {
                    try {
                        @Suppress("DEPRECATION")
                        val addresses = withContext(Dispatchers.IO) {
                            geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                        }

                        // An empty or null result is thrown as an IOException, so a lookup with no
                        // result and a real I/O error both clear the location.
                        if (addresses == null || addresses.isEmpty()) {
                            throw IOException("Geocoder failed to retrieve address for location")
                        }

                        emitMovingLocation(addresses[0], latLng)
                    } catch (ex: IOException) {
                        Timber.d("Error getting place name: ${ex.message}")
                        if (isActive) _movingLocationState.emit(null)
                    } finally {
                        // Loading is reset whether the lookup succeeded or failed, unless a newer
                        // lookup replaced it.
                        if (isActive) _loadingState.emit(false)
                    }
                }
            }
        }
    }

    fun onLocationSearchChanged(location: LatLng) = viewModelScope.launch(mainDispatcher) {
        onLocationChanged(location)
        // The lookup starts first, then a fresh effect instance makes the map animate even to a
        // repeated location.
        effectState.emit(MapEffect.AnimateMapToLocation(location))
    }

    /**
     * Returns the Job; the send stays suspended until the view collects eventFlow.
     */
    fun onSearchClick() = viewModelScope.launch(mainDispatcher) {
        _eventChannel.send(ViewEvent.ShowSearch)
    }

    private suspend fun emitMovingLocation(address: Address, latLng: LatLng, suggestedName: String? = null) {
        // suggestedName is never passed here, so the street comes from thoroughfare, then
        // featureName. The `!!` requires one of them to be non-null.
        val street = suggestedName ?: address.thoroughfare ?: address.featureName
        _movingLocationState.emit(
            MovingLocation(
                street = street!!,
                fullAddress = address.getAddressLine(0),
                position = latLng,
            )
        )
    }

    sealed class ViewEvent {
        data object ShowSearch : ViewEvent()
    }

    /**
     * A data class: StateFlow skips a result equal to the current one, so geocoding the same spot
     * twice emits nothing new.
     */
    data class MovingLocation(
        val street: String,
        val fullAddress: String,
        val position: LatLng,
    )
}
