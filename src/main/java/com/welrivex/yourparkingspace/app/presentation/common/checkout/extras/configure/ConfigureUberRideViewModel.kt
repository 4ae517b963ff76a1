/*
 * Drives a checkout step where the user sets up a ride add-on: pick-up and drop-off places found
 * through Google Places autocomplete, a pick-up time, a chosen quote and a phone number. The
 * editable UI state lives in configState. Location and time changes go into quoteParamsState,
 * whose collector fetches quotes through GetUberRideQuotes and publishes them to quotesFlow,
 * loadingFlow and expiryParamsFlow. Text typed into either location field passes through a
 * debounced StateFlow, becomes place predictions, and is stored on the side being edited. One-shot
 * UI actions leave through a channel as UiEvent values. configure must run before any other
 * method, because it fills the lateinit fields and starts the collectors.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilResponse
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.data.model.ApiLocation
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber.ApiUberQuoteRequest
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.getFirstExpiringFare
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetUberRideQuotes
import com.welrivex.yourparkingspace.utils.toApiLocation
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import unnamed.addMillis
import unnamed.formatDate

/**
 * Most coroutines here run on the injected mainDispatcher, so state updates stay on one thread;
 * refreshQuote is the one exception and uses viewModelScope's default dispatcher.
 */
class ConfigureUberRideViewModel(
    private val getUberRideQuotes: GetUberRideQuotes,
    private val analyticsManager: AnalyticsManager,
    private val configManager: ConfigManager,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    private lateinit var productId: String
    private lateinit var variantKey: String
    /**
     * Together with pendingQuoteParams, this holds a ride restored by configure until the first
     * quote for exactly those params arrives. fetchQuote always clears the selection, so without
     * this the restored choice would be lost; both fields are cleared after that matching fetch.
     */
    private var selectedRide: UberRideQuote? = null
    private var pendingQuoteParams: QuoteParams? = null
    /**
     * These are the collector jobs started by the latest configure call.
     */
    private var observerJobs = listOf<Job>()
    private lateinit var placesClient: PlacesClient
    private lateinit var placesSessionToken : AutocompleteSessionToken
    var links: List<ProductLink> = emptyList()
        private set

    private lateinit var spaceId: String

    private val configState = MutableStateFlow(ProductConfiguration.UberRideConfiguration())
    val configFlow: Flow<ProductConfiguration.UberRideConfiguration> = configState

    /**
     * This stays null until configure runs. Because updates copy through "?.", location or time
     * changes made before configure are dropped. As a StateFlow it skips values equal to the
     * current one, so setting identical params does not refetch.
     */
    private val quoteParamsState = MutableStateFlow<QuoteParams?>(null)

    private val loadingState = MutableStateFlow(false)
    val loadingFlow: Flow<Boolean> = loadingState

    private val quotesState = MutableStateFlow<List<UberRideQuote>>(emptyList())
    val quotesFlow: Flow<List<UberRideQuote>> = quotesState

    private val expiryParamsState = MutableStateFlow<UberQuoteExpiryParams?>(null)
    val expiryParamsFlow: Flow<UberQuoteExpiryParams?> = expiryParamsState

    /**
     * This is read from ConfigManager on every access, so a config change takes effect at the next
     * quote result.
     */
    val isQuoteExpiryTimerEnabled
        get() = configManager.displayQuoteExpiryTimer

    /**
     * The value is treated as seconds; fetchQuote converts it with TimeUnit.SECONDS before
     * subtracting it from the fare expiry.
     */
    val quoteExpiryBuffer
        get() = configManager.productQuoteExpiryBuffer

    /**
     * A rendezvous channel: send suspends until the UI collects, and receiveAsFlow hands each
     * event to a single collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * Both start empty, so each search pipeline first sees "" after the debounce, and searchPlaces
     * turns that into an empty prediction list.
     */
    private val pickUpSearchText = MutableStateFlow("")
    private val dropOffSearchText = MutableStateFlow("")

    fun configure(
        productId: String,
        variantKey: String,
        uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
        client: PlacesClient,
        token: AutocompleteSessionToken,
        links: List<ProductLink>,
        spaceId: String
    ) {
        this.productId = productId
        this.variantKey = variantKey
        this.placesClient = client
        this.placesSessionToken = token
        this.links = links
        this.spaceId = spaceId

        // Each call replaces the three collectors of an earlier call. The observers start before
        // the params are set, and since quoteParamsState is a StateFlow they still receive that
        // first value, which starts a quote fetch once both locations are known.
        observerJobs.forEach { it.cancel() }
        observerJobs = listOf(observeQuoteParams(), observePickUpLocationSearchText(), observeDropOffLocationSearchText())

        // The config is set before the params, so when the quote fetch starts it clears the
        // selection on the new config and not on the old one.
        configState.value = uberRideConfiguration

        quoteParamsState.value = QuoteParams(
            pickUpLocation = uberRideConfiguration.pickUpState.selectedLocation?.location,
            dropOffLocation = uberRideConfiguration.dropOffState.selectedLocation?.location,
            pickUpTime = uberRideConfiguration.pickUpTime
        )

        // The restored ride is kept for reselection only when both locations and a ride are
        // present.
        if (uberRideConfiguration.dropOffState.selectedLocation != null && uberRideConfiguration.pickUpState.selectedLocation != null && uberRideConfiguration.selectedRide != null) {
            pendingQuoteParams = quoteParamsState.value
            selectedRide = uberRideConfiguration.selectedRide
        }

        // A known drop-off alone also marks these params as pending. With no restored ride, the
        // matching fetch simply clears the pending state.
        if(quoteParamsState.value?.dropOffLocation != null){
            pendingQuoteParams = quoteParamsState.value
        }

        analyticsManager.logScreenView("Configure Uber", "configure_uber_ride")
    }

    fun openLink(linkUrl: String) {
        analyticsManager.logOutboundLinkClickEvent(linkUrl)
    }

    private fun observeQuoteParams(): Job {
        return viewModelScope.launch(mainDispatcher) {
            // collectLatest cancels a fetch that is still running when new params arrive, so only
            // the newest params can write quotes.
            quoteParamsState.collectLatest { queryParams ->
                if (queryParams != null) {
                    fetchQuote(queryParams)
                }
            }
        }
    }

    private fun observePickUpLocationSearchText(): Job {
        return viewModelScope.launch(mainDispatcher) {
            pickUpSearchText
                .debounce(250L)
                .mapLatest { searchPlaces(it.trim()) }
                .collect { predictions ->
                    configState.value.let {
                        val newValue = it.pickUpState.copy(placeResults = predictions)
                        configState.value =
                            if (it.pickUpState.isEditing) {
                                it.copy(pickUpState = newValue)
                            } else {
                                it
                            }
                    }
                }
        }
    }

    private fun observeDropOffLocationSearchText(): Job {
        return viewModelScope.launch(mainDispatcher) {
            dropOffSearchText
                .debounce(250L)
                .mapLatest { searchPlaces(it.trim()) }
                .collect { predictions ->
                    configState.value.let {
                        val newValue = it.dropOffState.copy(placeResults = predictions)
                        configState.value =
                            if (it.dropOffState.isEditing) {
                                it.copy(dropOffState = newValue)
                            } else {
                                it
                            }
                    }
                }
        }
    }

    /**
     * The trimmed text needs at least two characters: "a" gives an empty list, while "ab" queries
     * Places.
     */
    private suspend fun searchPlaces(searchTerm: String): List<AutocompletePrediction> =
        if (searchTerm.length > 1) fetchAutoCompletePlaces(searchTerm) else emptyList()

    fun onAddToBookingAction(config: ProductConfiguration.UberRideConfiguration) {
        viewModelScope.launch(mainDispatcher) {
            // This sends the current expiry params. They are null when the timer is disabled, when
            // no fare has an expiry, or after a quote error.
            eventChannel.send(UiEvent.AddToBookingEvent(config, expiryParamsState.value))
        }
    }

    fun onSkipAction() {
        viewModelScope.launch(mainDispatcher) {
            eventChannel.send(UiEvent.SkipEvent)
        }
    }

    fun onSelectVehiclesInfoClick() {
        viewModelScope.launch(mainDispatcher) {
            eventChannel.send(UiEvent.VehiclesInfoEvent)
        }
    }

    fun onTimePickerClick() {
        viewModelScope.launch(mainDispatcher) {
            eventChannel.send(
                UiEvent.TimePickerEvent(
                    pickUpTime = configState.value.pickUpTime
                )
            )
        }
    }

    fun selectRide(uberRideQuote: UberRideQuote) {
        // This changes only the UI selection; quote params are untouched, so no refetch happens.
        configState.update { it.copy(selectedRide = uberRideQuote) }
    }

    /**
     * New params with a different time trigger the collector's refetch, which clears the selected
     * ride. If configure has not run, the params stay null and only the displayed time changes.
     */
    fun setPickUpTime(time: Date) {
        quoteParamsState.value = quoteParamsState.value?.copy(
            pickUpTime = time
        )

        configState.value = configState.value.copy(
            pickUpTime = time
        )
    }

    /**
     * The id is captured first because fetchQuote clears the selection. After the fetch, the ride
     * with the same id is reselected from the new quotes if it is still offered. This call runs
     * outside the collector, so new params do not cancel it.
     */
    fun refreshQuote() = viewModelScope.launch {
        val queryParams = quoteParamsState.value ?: return@launch
        val selectedRideId = configState.value.selectedRide?.id

        fetchQuote(queryParams)

        selectedRideId?.let {
            val matchingRide = quotesState.value.firstOrNull { it.id == selectedRideId }
            matchingRide?.let { ride ->
                configState.update { it.copy(selectedRide = ride) }
            }
        }
    }

    /**
     * Editing must be on for search results to be written to that side's state.
     */
    fun startEditingLocation(isPickUp: Boolean) {
        configState.value.let {
            configState.value =
                if (isPickUp) it.copy(pickUpState = it.pickUpState.copy(isEditing = true))
                else it.copy(dropOffState = it.dropOffState.copy(isEditing = true))
        }
    }

    /**
     * The name comes from configState and the coordinates from quoteParamsState. No event is sent
     * while the coordinates are unknown, and a missing name is sent as "".
     */
    fun onConfirmLocationClick(isPickUp: Boolean) {
        viewModelScope.launch(mainDispatcher) {
            val locationName = if (isPickUp) {
                configState.value.pickUpState.selectedLocation?.name
            } else {
                configState.value.dropOffState.selectedLocation?.name
            }
            val locationLatLng =
                if (isPickUp) quoteParamsState.value?.pickUpLocation
                else quoteParamsState.value?.dropOffLocation
            eventChannel.send(
                UiEvent.LocationConfirmedEvent(
                    locationLatLng ?: return@launch,
                    locationName ?: "",
                    isPickUp
                )
            )
        }
    }

    /**
     * The raw text feeds the search flow, which trims it and debounces it, and it is shown
     * unchanged in the field state. Repeating the same text does not search again, because the
     * StateFlow ignores equal values.
     */
    fun onLocationTextChange(isPickUp: Boolean, enteredText: String) {
        configState.value.let {
            Timber.d("onLocationTextChange: pickUp: $isPickUp, text = $enteredText")
            if (isPickUp) pickUpSearchText.value = enteredText
            else dropOffSearchText.value = enteredText
            configState.value =
                if (isPickUp) it.copy(pickUpState = it.pickUpState.copy(enteredText = enteredText))
                else it.copy(dropOffState = it.dropOffState.copy(enteredText = enteredText))
        }
    }

    fun stopEditingLocation(isPickUp: Boolean) {
        configState.value.let {
            configState.value =
                if (isPickUp) it.copy(pickUpState = it.pickUpState.copy(isEditing = false))
                else it.copy(dropOffState = it.dropOffState.copy(isEditing = false))
        }
    }

    /**
     * Each edit turns isEditing off for the phone number state. validatePhoneNumber turns it back
     * on and keeps the entered text.
     */
    fun onPhoneNumberChange(newNumber: String) {
        configState.value.let {
            configState.value = it.copy(
                phoneNumberOptionState = it.phoneNumberOptionState.copy(
                    enteredText = newNumber,
                    isEditing = false
                )
            )
        }
    }

    fun validatePhoneNumber() {
        configState.update { config ->
            val oldState = config.phoneNumberOptionState
            config.copy(
                phoneNumberOptionState = oldState.copy(
                    enteredText = oldState.enteredText,
                    isEditing = true
                )
            )
        }
    }

    /**
     * The selection is cleared at the start of every call. Only the pending-params match below, or
     * refreshQuote, can put a ride back.
     */
    private suspend fun fetchQuote(queryParams: QuoteParams) {
        configState.value = configState.value.copy(selectedRide = null)

        val pickUp = queryParams.pickUpLocation?.toUberRidePlace()
        val dropOff = queryParams.dropOffLocation?.toUberRidePlace()

        if (pickUp == null || dropOff == null) {
            // Do nothing from here.
            // This is being called from the observer so some query params
            // might still not be set
            return
        }

        val quoteRequest = ApiUberQuoteRequest(
            pickUpLocation = pickUp,
            dropOffLocation = dropOff,
            pickUpTime = queryParams.pickUpTime.formatDate()
        )

        // Loading is shown only after both locations exist; the early return above leaves it
        // unchanged.
        loadingState.value = true

        // On error, quotes and expiry are cleared before the error event. The send suspends until
        // the UI receives it, and only then is loading switched off.
        when (val result = getUberRideQuotes.execute(quoteRequest)) {
            is Result.Error -> {
                expiryParamsState.update { null }
                quotesState.update { emptyList() }
                eventChannel.send(UiEvent.QuoteErrorEvent(result.type))
            }
            is Result.Success -> {
                // A null or empty result is logged to analytics with the space id, and quotes
                // become an empty list.
                if (result.value.isNullOrEmpty()) {
                    analyticsManager.trackNoUberQuotesAvailable(spaceId)
                }

                quotesState.value = result.value.orEmpty()
                // Data-class equality compares both locations and the time. For example, configure
                // restores A→B at 10:00 with ride X; the first fetch for A→B at 10:00 reselects X
                // if its id is still quoted. Both fields are then cleared, so later fetches do not
                // reselect.
                if (pendingQuoteParams == queryParams) {
                    selectedRide?.id?.let { rideId ->
                        quotesState.value.firstOrNull { it.id == rideId }?.let { ride ->
                            configState.update { it.copy(selectedRide = ride) }
                        }
                    }
                    pendingQuoteParams = null
                    selectedRide = null
                }
                val firstExpiringFare = result.value?.getFirstExpiringFare()

                // For example, with a 30-second buffer, a fare expiring at 12:00:00 yields
                // 11:59:30.
                var fareExpiresAt = firstExpiringFare?.let {
                    // Take the buffer off the expiry time
                    it.expiresAt?.addMillis(-TimeUnit.SECONDS.toMillis(quoteExpiryBuffer))
                }

                // Only emit the expiry when the timer feature is enabled
                if (!isQuoteExpiryTimerEnabled) {
                    fareExpiresAt = null
                }

                // With no expiry, the params become null, which hides any earlier timer.
                expiryParamsState.value = fareExpiresAt?.let { expiry ->
                    UberQuoteExpiryParams(fareExpiryTime = expiry)
                }
            }
        }

        loadingState.value = false
    }

    private fun LatLng.toUberRidePlace(): ApiLocation = toApiLocation()

    /**
     * Predictions are limited to the gb and ie country codes and share the session token used by
     * fetchPlace. The call is wrapped in retryUntilResponse with a 1000 ms delay, and at most the
     * first five predictions are returned.
     */
    private suspend fun fetchAutoCompletePlaces(searchTerm: String):  List<AutocompletePrediction> {
        // Use the builder to create a FindAutocompletePredictionsRequest.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries(listOf("gb", "ie"))
            .setSessionToken(placesSessionToken)
            .setQuery(searchTerm)
            .build()

        val response = retryUntilResponse(delayTimeMillis = 1000L) {
            placesClient.findAutocompletePredictions(request).await()
        }
        return response.autocompletePredictions.take(5)
    }

    /**
     * The coroutine only registers the listeners and does not wait for the place. State changes
     * happen later, in the success listener.
     */
    fun onSelectLocation(
        isPickUp: Boolean, selectedLocation: AutocompletePrediction
    ) {
        viewModelScope.launch(mainDispatcher) {
            val placeFields = listOf(
                Place.Field.ID,
                Place.Field.LOCATION,
                Place.Field.VIEWPORT,
                Place.Field.DISPLAY_NAME
            )

            val request =
                FetchPlaceRequest.builder(selectedLocation.placeId, placeFields)
                    .setSessionToken(placesSessionToken)
                    .build()

            placesClient.fetchPlace(request)
                .addOnSuccessListener { response ->
                    val place = response?.place ?: return@addOnSuccessListener
                    // A place without coordinates is ignored, and the field keeps its previous
                    // selection.
                    val viewport = place.location ?: return@addOnSuccessListener
                    // The stored name joins the prediction's primary and secondary text with ", ".
                    val locationName = selectedLocation.getPrimaryText(null).toString() + ", " +
                            selectedLocation.getSecondaryText(null).toString()

                    val selectedLocationEntity = UberLocation(
                        name = locationName,
                        location = viewport
                    )

                    configState.value.let {
                        configState.value = if (isPickUp) it.copy(
                            pickUpState = it.pickUpState.copy(
                                selectedLocation = selectedLocationEntity,
                                isEditing = false
                            )
                        ) else it.copy(
                            dropOffState = it.dropOffState.copy(
                                selectedLocation = selectedLocationEntity,
                                isEditing = false
                            )
                        )
                    }

                    // Changing the params triggers a quote refetch through the collector.
                    quoteParamsState.update {
                        if (isPickUp) {
                            it?.copy(pickUpLocation = viewport)
                        } else {
                            it?.copy(dropOffLocation = viewport)
                        }
                    }
                }
                .addOnFailureListener { error ->
                    Timber.e(error)
                }
        }
    }

    /**
     * This does the same state update as onSelectLocation, but with a position and name given by
     * the caller, without a Places lookup.
     */
    fun updateConfirmedLocation(
        position: LatLng,
        locationName: String,
        isPickup: Boolean
    ) = viewModelScope.launch(mainDispatcher) {
        val selectedLocationEntity = UberLocation(
            name = locationName,
            location = position
        )

        configState.value.let {
            configState.value = if (isPickup) it.copy(
                pickUpState = it.pickUpState.copy(
                    selectedLocation = selectedLocationEntity,
                    isEditing = false
                )
            ) else it.copy(
                dropOffState = it.dropOffState.copy(
                    selectedLocation = selectedLocationEntity,
                    isEditing = false
                )
            )
        }

        // As in onSelectLocation, this refetches quotes through the collector when params exist.
        quoteParamsState.update {
            if (isPickup) {
                it?.copy(pickUpLocation = position)
            } else {
                it?.copy(dropOffLocation = position)
            }
        }
    }

    /**
     * These are one-shot UI actions delivered through eventFlow; each one reaches a single
     * collector.
     */
    sealed class UiEvent {
        class AddToBookingEvent(
            val config: ProductConfiguration.UberRideConfiguration,
            val expiryParams: UberQuoteExpiryParams?
        ) : UiEvent()

        class QuoteErrorEvent(val type: ErrorType) : UiEvent()
        class LocationConfirmedEvent(
            val latLng: LatLng,
            val locationName: String,
            val isPickUp: Boolean
        ) : UiEvent()

        object VehiclesInfoEvent : UiEvent()
        class TimePickerEvent(val pickUpTime: Date) : UiEvent()
        object SkipEvent : UiEvent()
    }

    /**
     * Data-class equality decides whether quoteParamsState emits a new value and whether the
     * pendingQuoteParams check matches. Either location may be null until it is chosen.
     */
    private data class QuoteParams(
        val pickUpLocation: LatLng?,
        val dropOffLocation: LatLng?,
        val pickUpTime: Date
    )
}
