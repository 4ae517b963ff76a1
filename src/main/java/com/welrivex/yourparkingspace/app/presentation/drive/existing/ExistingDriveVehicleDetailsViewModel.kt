/*
 * Keeps an editable copy of a vehicle's make, model and colour for a screen, seeded once by
 * setVehicle, and derives a thumbnail URL and an unsaved-changes flag from it.
 * updateVehicleDetails replaces the editable values, and patchVehicleDetails sends them through
 * the update use case, raising the loading flag meanwhile and reporting the outcome as a one-off
 * event.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.existing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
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

class ExistingDriveVehicleDetailsViewModel(
    private val updateVehicleDetails: UpdateVehicleDetails,
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail
) : ViewModel() {

    /**
     * Outcomes of patchVehicleDetails, each delivered once through events.
     */
    sealed class UpdateEvent {
        class UpdateSucceeded(val newDetails: Vehicle) : UpdateEvent()
        object UpdateFailed : UpdateEvent()
    }

    // Vehicle data as originally set, used to detect unsaved changes
    private var vehicleData: VehicleData? = null

    private val mutableVehicleData = MutableStateFlow(VehicleData(make = "", model = "", colour = ""))
    val vehicleDataState: StateFlow<VehicleData> = mutableVehicleData

    private val mutableIsLoading = MutableStateFlow(false)
    val isLoading: Flow<Boolean> = mutableIsLoading

    /**
     * With no capacity given the channel is a rendezvous channel, so send suspends until a
     * collector takes the event, and no event is replayed to later collectors.
     */
    private val eventChannel = Channel<UpdateEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Runs a thumbnail lookup for each emitted make, yielding null when the lookup does not
     * succeed.
     */
    val makeImageUrl = vehicleDataState.map { data ->
        getVehicleMakeImageUrl(data.make)
    }

    /**
     * Stays false until setVehicle has stored the baseline, so an edit made before seeding never
     * counts as a change.
     */
    val hasChanges = vehicleDataState.map { data ->
        vehicleData != data && vehicleData != null
    }

    private suspend fun getVehicleMakeImageUrl(make: String): String? {
        // The make is lowercased first, so "Ford" and "ford" request the same thumbnail.
        return when (val result = getVehicleMakeThumbnail.execute(make.lowercase())) {
            is Result.Success -> result.value
            else -> null
        }
    }

    fun setVehicle(data: Vehicle) = viewModelScope.launch {
        // A view drawn again while this view model lives on keeps the data edited so far.
        if (vehicleData != null) return@launch
        this@ExistingDriveVehicleDetailsViewModel.vehicleData = data.getVehicleData()
        mutableVehicleData.emit(data.getVehicleData())
    }

    fun updateVehicleDetails(make: String, model: String, colour: String) =
        viewModelScope.launch {
            mutableVehicleData.emit(
                mutableVehicleData.value.copy(
                    make = make,
                    model = model,
                    colour = colour
                )
            )
        }

    /**
     * Sends the edited values, not the baseline; the loading flag clears only after the event is
     * received, since send waits for a collector.
     */
    fun patchVehicleDetails(vehicleId: Int) = viewModelScope.launch {
        mutableIsLoading.value = true
        when (
            val result = updateVehicleDetails.execute(
                vehicleId,
                mutableVehicleData.value
            )
        ) {
            is Result.Success -> eventChannel.send(UpdateEvent.UpdateSucceeded(newDetails = result.value!!))
            else -> eventChannel.send(UpdateEvent.UpdateFailed)
        }
        mutableIsLoading.value = false
    }
}
