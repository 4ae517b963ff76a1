/*
 * Holds the make, model and colour of a vehicle being added, exposes them as state, and adds the
 * vehicle to the account. setVehicleData records the starting data, and updateVehicleDetails
 * replaces fields in the current state. Each state change re-runs the make thumbnail lookup for
 * vehicleMakeImageUrl. addVehicleToAccount sets loading around the add and reports the result
 * through vehicleAdded.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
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

class NewVehicleDetailsViewModel(
    private val addVehicle: AddVehicle,
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail,
    private val schedulers: RxSchedulers
) : RxViewModel() {

    /**
     * A channel rather than a state flow, so each added-vehicle event reaches one collector once
     * and is not replayed.
     */
    private val _vehicleAdded = Channel<VehicleAddedEvent>()
    val vehicleAdded = _vehicleAdded.receiveAsFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> get() = _loading

    private val _vehicleData = MutableStateFlow(VehicleData("", "", ""))
    val vehicleData: StateFlow<VehicleData> get() = _vehicleData

    /**
     * Editing only the model or colour still repeats the lookup, because each new vehicleData
     * value is mapped.
     */
    val vehicleMakeImageUrl: Flow<String?> = vehicleData
        .map { getVehicleMakeImageUrl(it.make) }

    /**
     * setVehicleData must run before addVehicleToAccount reads this, or the uninitialized access
     * throws.
     */
    private lateinit var initialVehicleData: VehicleData

    // Returns null when the thumbnail lookup fails or is unsuccessful
    internal suspend fun getVehicleMakeImageUrl(make: String): String? = try {
        // Lowercased so "Ford" and "FORD" query the same make.
        getVehicleMakeThumbnail.execute(make.lowercase())
            .subscribeOn(schedulers.io)
            .await()
            .let { if (it is Result.Success) it.value else null }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    fun addVehicleToAccount(vrn: String, default: Boolean = false, skipDialog: Boolean) = viewModelScope.launch {
        _loading.emit(true)
        // Null when the details still equal those given to setVehicleData, so only edited details
        // reach addVehicle.
        val data = _vehicleData.value.takeIf { it != initialVehicleData }
        val vehicle = retryUntilSuccess { addVehicle.execute(vrn, default, data) }
        // With skipDialog the dialog check is skipped and showDialog is false.
        if (skipDialog) {
            _vehicleAdded.send(VehicleAddedEvent(vehicle, false))
        } else {
            retryUntilSuccess { addVehicle.shouldShowVehicleAddedDialog() }
                .also { _vehicleAdded.send(VehicleAddedEvent(vehicle, it)) }
        }
        _loading.emit(false)
    }

    fun setVehicleData(data: VehicleData) = viewModelScope.launch {
        initialVehicleData = data
        _vehicleData.emit(data)
    }

    fun updateVehicleDetails(make: String, model: String, colour: String) = viewModelScope.launch {
        _vehicleData.emit(
            _vehicleData.value.copy(
                make = make,
                model = model,
                colour = colour,
            )
        )
    }

    class VehicleAddedEvent(val vehicle: Vehicle, val showDialog: Boolean)
}
