/*
 * Backs an add-vehicle screen: text enters through updateVrn, the UI reads vrnValid and loading,
 * and results arrive once each through events. findVehicle matches the registration against the
 * vehicles passed to setVehicles and calls the lookup use case only when none matches, so
 * setVehicles must run first.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AddNewVehicleViewModel(
    private val getVehicleInformation: GetVehicleInformation,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    val loading = MutableStateFlow(false)

    val vrn = MutableStateFlow("")

    /**
     * Whitespace is stripped before counting, so "A 1" counts 2 and is valid, while "A  " counts 1
     * and is not.
     */
    val vrnValid = vrn.map {
        val plainText = it.filterNot(Char::isWhitespace)

        plainText.count() >= 2
    }

    private val eventChannel = Channel<AddVehicleEvent>()
    val events = eventChannel.receiveAsFlow()

    private var vehicles: Array<Vehicle> = emptyArray()

    fun setVehicles(newValue: Array<Vehicle>) {
        vehicles = newValue
    }

    fun findVehicle(): Job = viewModelScope.launch(mainDispatcher) {
        val vrnValue = vrn.value
        // Stored vehicles are compared against this stripped form, while the lookup and the event
        // below receive the raw text.
        val plainVrn = vrnValue.filterNot(Char::isWhitespace)

        // If we already have the vehicle, let's not make a request to the API.
        vehicles.find { it.vrn == plainVrn }?.let {
            eventChannel.send(AddVehicleEvent.VehicleFound(it))
            return@launch
        }

        // Loading is only raised on the lookup path, so the early return above leaves it
        // unchanged.
        loading.emit(true)

        val result = getVehicleInformation.execute(vrnValue, true)

        (result as? Result.Success)?.run {
            // isFirstVehicle is true when setVehicles was never called or was given an empty
            // array.
            eventChannel.send(
                AddVehicleEvent.VehicleInfoLoaded(
                    value as VehicleData,
                    vrnValue,
                    vehicles.isEmpty()
                )
            )
        }

        (result as? Result.Error)?.run {
            eventChannel.send(AddVehicleEvent.LookupFailed)
        }

        loading.emit(false)
    }

    fun updateVrn(newVrn: String): Job = viewModelScope.launch(mainDispatcher) {
        // Input longer than ten characters is cut, whitespace included, so a twelve-character
        // paste keeps its first ten.
        vrn.emit(newVrn.take(10))
    }

    sealed class AddVehicleEvent {
        class VehicleFound(val data: Vehicle) : AddVehicleEvent()
        class VehicleInfoLoaded(
            val data: VehicleData,
            val vrn: String,
            val isFirstVehicle: Boolean
        ) : AddVehicleEvent()

        object LookupFailed : AddVehicleEvent()
    }
}
