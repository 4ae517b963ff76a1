/*
 * Holds an editable copy of a vehicle's make, model and colour and saves it through an update use
 * case. setVehicle must run first: it sets both the baseline and the editable state, then
 * updateVehicleDetails replaces the fields and patchVehicleDetails sends the current state.
 * Derived flows recompute the make thumbnail URL and the edited flag on each state change. Save
 * outcomes go out as one-shot events.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existing

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import timber.log.Timber

class ExistingVehicleDetailsViewModel(
    private val updateVehicleDetails: UpdateVehicleDetails,
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail,
    private val schedulers: RxSchedulers,
) : RxViewModel() {

    lateinit var initialVehicleData: VehicleData

    private val _vehicleData = MutableStateFlow(VehicleData("", "", ""))
    val vehicleData: StateFlow<VehicleData> = _vehicleData

    private val _loading = MutableStateFlow(false)
    val loading: Flow<Boolean> = _loading

    /**
     * A rendezvous channel, so send suspends until a collector takes the event, and each event
     * reaches one collector only.
     */
    private val _events = Channel<Event>()
    val events = _events.receiveAsFlow()

    /**
     * StateFlow skips values equal to the current one, so re-emitting unchanged data starts no new
     * thumbnail lookup.
     */
    val vehicleMakeImageUrl = vehicleData.map { getVehicleMakeImageUrl(it.make) }

    /**
     * Reads the lateinit baseline, so collect this only after setVehicle has run, or the initial
     * empty value throws.
     */
    val isEdited = vehicleData.map { initialVehicleData != it }

    // Returns null when the thumbnail lookup fails or yields no success result
    private suspend fun getVehicleMakeImageUrl(make: String): String? = try {
        // The make is lowercased first, so "Ford" and "ford" look up the same thumbnail.
        val result = getVehicleMakeThumbnail.execute(make.lowercase())
            .subscribeOn(schedulers.io)
            .await()
        if (result is Result.Success) result.value as String else null
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    fun patchVehicleDetails(id: Int) = viewModelScope.launch {
        _loading.value = true

        // Sends the state as it is when the coroutine runs, so edits made after this point are not
        // included.
        when (val result = updateVehicleDetails.execute(id, vehicleData.value)) {
            is Result.Success -> _events.send(Event.VehicleDetailsPatched(result.value))
            else -> _events.send(Event.Error)
        }

        _loading.value = false
    }

    fun setVehicle(data: Vehicle) = viewModelScope.launch {
        // A view drawn again while this view model lives on keeps the data edited so far.
        if (::initialVehicleData.isInitialized) return@launch
        initialVehicleData = data.vehicleData
        _vehicleData.emit(data.vehicleData)
    }

    fun updateVehicleDetails(make: String, model: String, colour: String) = viewModelScope.launch {
        _vehicleData.emit(_vehicleData.value.copy(make = make, model = model, colour = colour))
    }

    sealed class Event {
        class VehicleDetailsPatched(val newDetails: Vehicle) : Event()
        object Error : Event()
    }
}
