/*
 * Drives a screen that confirms or edits a vehicle's make, model and colour and then adds the
 * vehicle to an account. setVehicleData must run first, because it records a baseline and seeds
 * the editable state that updateVehicleDetails later changes. addVehicleToAccount compares the
 * current state with that baseline and calls AddVehicle through retryUntilSuccess. It then sends a
 * one-off VehicleAddedEvent, and isLoading is true while this work runs. makeImageUrl follows
 * every state change and looks up a thumbnail for the make in lowercase.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class NewVehicleDetailsViewModel(
    private val addVehicle: AddVehicle,
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * With no capacity set, this channel is a rendezvous: send suspends until a collector of
     * eventsFlow takes the event, and each event reaches only one collector.
     */
    private val events = Channel<VehicleAddedEvent>()
    val eventsFlow = events.receiveAsFlow()
    data class VehicleAddedEvent(
        val vehicle: Vehicle?,
        val showDialog: Boolean,
    )

    /**
     * This is the baseline for change detection, and reading it before setVehicleData has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var initialVehicleData: VehicleData
    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading

    private val vehicleDataState = MutableStateFlow(VehicleData("", "", ""))
    val vehicleData: StateFlow<VehicleData> = vehicleDataState
    /**
     * This flow is cold, so each collector runs its own lookup, and it emits null whenever the
     * thumbnail result is not a Success.
     */
    val makeImageUrl = vehicleData.map { getVehicleMakeImageUrl(it.make) }

    private suspend fun getVehicleMakeImageUrl(make: String) =
        (getVehicleMakeThumbnail.execute(make.lowercase()) as? Result.Success<String>)?.value


    fun addVehicleToAccount(
        vrn: String,
        saveLatest: Boolean,
        isEditing: Boolean,
    ) = viewModelScope.launch(mainDispatcher) {
        loading.emit(true)
        // Only pass the vehicle details on if they were changed from the initial ones
        val vehicleOverride = if (vehicleData.value != initialVehicleData) {
            vehicleData.value
        } else {
            null
        }
        val addedVehicle = retryUntilSuccess {
            addVehicle.execute(vrn, saveLatest, vehicleOverride)
        }
        // Editing an existing vehicle sets showDialog to false.
        events.send(
            VehicleAddedEvent(
                vehicle = addedVehicle,
                showDialog = !isEditing,
            ),
        )
        loading.emit(false)
    }

    fun setVehicleData(data: VehicleData) = viewModelScope.launch(mainDispatcher) {
        initialVehicleData = data
        vehicleDataState.emit(data)
    }

    fun updateVehicleDetails(
        make: String,
        model: String,
        colour: String,
    ) = viewModelScope.launch(mainDispatcher) {
        vehicleDataState.emit(
            vehicleDataState.value.copy(
                make = make,
                model = model,
                colour = colour,
            ),
        )
    }
}
