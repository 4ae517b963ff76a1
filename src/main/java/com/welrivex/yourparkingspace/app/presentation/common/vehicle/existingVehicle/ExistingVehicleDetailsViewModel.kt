/*
 * Keeps an editable copy of a vehicle's make, model and colour and sends it to the update use
 * case. setVehicle seeds this state and a snapshot once, and later calls change nothing. Edits
 * feed the thumbnail URL and the changed flag. patchVehicleDetails reports its outcome once
 * through events while it toggles loading.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ExistingVehicleDetailsViewModel(
    private val updateVehicleDetails: UpdateVehicleDetails,
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    sealed class UiEvent {
        object Failure: UiEvent()
        class Success(val newDetails: Vehicle): UiEvent()
    }

    /**
     * Snapshot from the first setVehicle, null before it. It is not a flow, so vehicleChanged
     * reads it only when vehicleData emits.
     */
    private var currentVehicleData: VehicleData? = null
    private val vehicleDataState = MutableStateFlow(VehicleData(make = "", model = "", colour = ""))
    val vehicleData: StateFlow<VehicleData> = vehicleDataState

    private val loadingState = MutableStateFlow(false)
    val loading: Flow<Boolean> = loadingState

    private val eventChannel = Channel<UiEvent>()
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * Makes are lowercased with the root locale, so "Ford" looks up "ford"; a failed lookup gives
     * null.
     */
    val vehicleMake: Flow<String?> = vehicleData.map { getVehicleMakeImageUrl(it.make) }

    /**
     * False until setVehicle runs, then true only while the state differs from the snapshot;
     * undoing an edit gives false again.
     */
    val vehicleChanged: Flow<Boolean> = vehicleData.map { currentVehicleData != it && currentVehicleData != null }

    private suspend fun getVehicleMakeImageUrl(make: String): String? {
        val result = getVehicleMakeThumbnail.execute(make.lowercase(Locale.ROOT))
        return if (result is Result.Success) result.value else null
    }

    fun patchVehicleDetails(id: Int): Job = viewModelScope.launch(mainDispatcher) {
        loadingState.value = true
        val updatedVehicle = updateVehicleDetails.execute(id, vehicleDataState.value)

        if (updatedVehicle is Result.Success) {
            // The channel has no buffer, so send waits for a collector, and loading stays true
            // until then.
            eventChannel.send(UiEvent.Success(updatedVehicle.value as Vehicle))
        } else {
            eventChannel.send(UiEvent.Failure)
        }

        loadingState.value = false
    }

    fun setVehicle(data: Vehicle): Job = viewModelScope.launch(mainDispatcher) {
        // A view drawn again while this view model lives on keeps the data edited so far.
        if (currentVehicleData != null) return@launch
        currentVehicleData = data.getVehicleData()
        vehicleDataState.emit(data.getVehicleData())
    }

    fun updateVehicleDetails(make: String, model: String, colour: String): Job = viewModelScope.launch(mainDispatcher) {
        // Other fields of the current VehicleData are kept; emitting a value equal to the current
        // one reaches no collector.
        val vehicleData = vehicleDataState.value.copy(make = make, model = model, colour = colour)
        vehicleDataState.emit(vehicleData)
    }
}
