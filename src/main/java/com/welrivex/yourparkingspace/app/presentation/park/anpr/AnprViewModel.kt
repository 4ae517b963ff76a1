/*
 * Backs the ANPR parking screen. It watches the sign-in state and loads the user's vehicles once
 * signed in, keeping them in a local list and picking one as the selected vehicle. It looks up
 * details for a typed VRN and polls for an ANPR session for a space. Screen state goes out through
 * LiveData and a StateFlow, while one-shot outcomes go through the events stream. Rx subscriptions
 * are added to the inherited disposables, and the session lookup runs in viewModelScope.
 */
package com.welrivex.yourparkingspace.app.presentation.park.anpr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.common.extensions.asLiveData
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.AnprSession
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class AnprViewModel(
    private val authenticationState: AuthenticationStateChanges,
    private val getUserVehicles: GetUserVehicles,
    private val getVehicleInformation: GetVehicleInformation,
    internal val getAnprSession: GetAnprSession,
    private val rxSchedulers: RxSchedulers
) : RxViewModel() {

    /**
     * One-shot outcomes sent through events. The view reacts to each one once rather than reading
     * it as state.
     */
    sealed class UiEvent {
        class ShowNewVehicleDetails(
            val details: VehicleData,
            val vrn: String,
            val isFirstVehicle: Boolean
        ) : UiEvent()
        class AnprSessionResult(val session: AnprSession?, val vrn: String) : UiEvent()
        object HasNoVehicles : UiEvent()
    }

    private val _selectedVehicle: MutableLiveData<Vehicle> = MutableLiveData()
    val selectedVehicle: LiveData<Vehicle> = _selectedVehicle

    /**
     * A PublishSubject does not replay, so an event emitted before the view subscribes is lost to
     * it.
     */
    private val eventSubject = PublishSubject.create<UiEvent>()
    val events: Observable<UiEvent> = eventSubject

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _loggedIn: MutableLiveData<Boolean> = MutableLiveData()
    val loggedIn = _loggedIn.asLiveData()

    private val _enterVrnViewState: MutableStateFlow<EnterVrnViewState> =
        MutableStateFlow(EnterVrnViewState())

    val enterVrnViewState: StateFlow<EnterVrnViewState> = _enterVrnViewState

    /**
     * Holds the last sign-in state seen by watchAuthState, so it can be read without observing
     * loggedIn.
     */
    var isUserLoggedIn = false
    /**
     * Only findVehicle sets this, to true after a successful lookup. Nothing in this class sets it
     * back to false.
     */
    var isAddingNewVrn = false
    /**
     * Cache that each successful fetch replaces wholesale. vehicles() hands out this same list, so
     * callers see later changes to it.
     */
    private val vehicles: MutableList<Vehicle> = mutableListOf()

    init {
        watchAuthState()
    }

    /**
     * Runs from init. For each state that arrives, an Authenticated state starts a vehicle fetch
     * before loggedIn is published. An error is only logged, and the stream then ends.
     */
    private fun watchAuthState() {
        authenticationState.execute()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribeBy(
                onNext = {
                    isUserLoggedIn = it == AuthenticationStateChanges.State.Authenticated

                    if (isUserLoggedIn) {
                        getUserVehicles()
                    }

                    _loggedIn.value = isUserLoggedIn
                },
                onError = { error ->
                    Timber.e(error, "error watching auth state changes")
                }
            ).addTo(disposables)
    }

    fun getUserVehicles() {
        getUserVehicles.execute()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribeBy(
                onSuccess = {
                    when (it) {
                        is Result.Success -> {
                            // Clearing before adding makes the list mirror the latest fetch, with
                            // no duplicates left over from earlier loads.
                            vehicles.clear()
                            vehicles.addAll(it.value)

                            // An empty result selects nothing and sends HasNoVehicles, so the view
                            // can prompt for a first vehicle.
                            val selectedVehicle = getDefaultOrFirstVehicle()
                            if (selectedVehicle != null) {
                                setSelectedVehicle(selectedVehicle)
                            } else {
                                eventSubject.onNext(UiEvent.HasNoVehicles)
                            }
                        }

                        is Result.Error -> {
                            // A failed fetch is only logged, so the cache and the current
                            // selection stay as they were.
                            Timber.e(it.toString())
                        }
                    }
                },
                onError = {
                    Timber.e(it)
                }
            ).addTo(disposables)
    }

    fun updateVehicleData(newVehicleData: Vehicle) {
        // The vehicle must already be cached. If no id matches, indexOfFirst gives -1 and removeAt
        // throws. With [A, B, C] and an updated B, index 1 is swapped in place, which keeps the
        // order.
        val oldIndex = vehicles.indexOfFirst { it.id == newVehicleData.id }
        vehicles.removeAt(oldIndex)
        vehicles.add(oldIndex, newVehicleData)

        setSelectedVehicle(newVehicleData)
    }

    private fun getDefaultOrFirstVehicle(): Vehicle? {
        // The default vehicle wins, then the first one. With [A, B(default)] this gives B, with
        // [A, B] it gives A, and with an empty list it gives null.
        return vehicles.find { it.default } ?: vehicles.firstOrNull()
    }

    /**
     * The loading flag stays true across every retry. Any result other than Success, including a
     * final not-found, is sent as a null session that still carries the VRN.
     */
    fun getAnprSession(spaceId: Long, vrn: String): Job = viewModelScope.launch {
        _loading.value = true

        // Retry while the session has not been found yet
        val result = retryOnError(listOf(GetAnprSession.AnprSessionNotFound)) {
            getAnprSession.execute(spaceId, vrn)
        }

        if (result is Result.Success) {
            eventSubject.onNext(UiEvent.AnprSessionResult(result.value, vrn))
        } else {
            eventSubject.onNext(UiEvent.AnprSessionResult(null, vrn))
        }

        _loading.value = false
    }

    fun getNewlyAddedVehicle() {
        getUserVehicles.execute()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribeBy(
                onSuccess = {
                    when (it) {
                        is Result.Success -> {
                            vehicles.clear()
                            vehicles.addAll(it.value)

                            // Takes the newly added vehicle to be the last one returned. An empty
                            // list returns early and leaves the selection unchanged.
                            val selectedVehicle = it.value.lastOrNull() ?: return@subscribeBy
                            setSelectedVehicle(selectedVehicle)
                        }

                        is Result.Error -> {
                            Timber.e(it.toString())
                        }
                    }
                },
                onError = {
                    Timber.e(it)
                }
            ).addTo(disposables)
    }

    /**
     * Reads the current value directly. It is null until a vehicle has first been selected.
     */
    fun selectedVehicle() = _selectedVehicle.value

    fun setSelectedVehicle(vehicle: Vehicle) {
        _selectedVehicle.value = vehicle
    }

    fun updateEnterVrnViewState(newState: EnterVrnViewState) {
        _enterVrnViewState.value = newState
    }

    fun vehicles(): List<Vehicle> = vehicles

    /**
     * Loading is on from subscribe until success or error. A result that is not Success sends no
     * event.
     */
    fun findVehicle(vrn: String) {
        getVehicleInformation.execute(vrn)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .doOnSubscribe { _loading.value = true }
            .doOnTerminate { _loading.value = false }
            .subscribeBy(
                onSuccess = {
                    if (it is GetVehicleInformation.Result.Success) {
                        eventSubject.onNext(
                            UiEvent.ShowNewVehicleDetails(
                                it.information,
                                vrn,
                                vehicles.isEmpty()
                            )
                        )
                        isAddingNewVrn = true
                    }
                }
            ).addTo(disposables)
    }
}
