/*
 * Backs a vehicle details screen. It exposes loading state, the make thumbnail URL, whether the
 * default toggle is enabled, the vehicle data and the default flag as flows, and runs use cases
 * that fetch the thumbnail, delete the vehicle, change the default and edit details.
 * setupViewModel should be called first, because it seeds the default flag and vehicle data and
 * starts the thumbnail fetch. Rx calls subscribe on the io scheduler, deliver on ui and are added
 * to disposables, while coroutine calls run in viewModelScope. One-off outcomes go through a
 * Channel as Event values, so each event reaches only one collector.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VehicleDetailsViewModel(
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail,
    private val updateVehicleDetails: UpdateVehicleDetails,
    private val updateVehicleDefault: UpdateVehicleDefault,
    private val deleteVehicle: DeleteVehicle,
    private val schedulers: RxSchedulers
) : RxViewModel() {

    private val _loading = MutableLiveData(false)
    val loading = _loading.asFlow()

    private val _vehicleMakeImageUrl = MutableLiveData<String?>(null)
    val vehicleMakeImageUrl = _vehicleMakeImageUrl.asFlow()

    private fun getManufacturerThumbnail(make: String) {
        getVehicleMakeThumbnail.execute(make)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .subscribeBy {
                // Non-success results are ignored, so the URL stays null, or at its last value,
                // until a lookup succeeds.
                if (it is Result.Success) _vehicleMakeImageUrl.value = it.value
            }
            .addTo(disposables)
    }

    fun deleteVehicle(id: Int, notifyUpdateRequired: () -> Unit, onVehicleDeleted: (Boolean) -> Unit) {
        // Loading is cleared on every path. onVehicleDeleted gets true only for Result.Success,
        // and gets false for any other result or a stream error.
        _loading.value = true
        deleteVehicle.execute(id)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .subscribeBy(
                onError = {
                    _loading.value = false

                    onVehicleDeleted(false)
                },
                onSuccess = {
                    _loading.value = false

                    if (it is Result.Success) {
                        // This runs before onVehicleDeleted(true), so the update notice always
                        // comes before the deletion callback.
                        notifyUpdateRequired()

                        onVehicleDeleted(true)
                    } else {
                        onVehicleDeleted(false)
                    }
                }
            )
            .addTo(disposables)
    }

    fun setupViewModel(vehicle: Vehicle) {
        viewModelScope.launch {
            // The thumbnail result arrives later on the ui scheduler, after the vehicle data has
            // been emitted here.
            _isDefaultVehicle.value = vehicle.default

            getManufacturerThumbnail(vehicle.make)

            _vehicleData.emit(vehicle.vehicleData)
        }
    }

    private val _defaultToggleEnabled = MutableLiveData(true)
    val defaultToggleEnabled = _defaultToggleEnabled.asFlow()

    fun updateVehicleDefault(
        vehicleId: Int,
        setDefault: Boolean,
        notifyUpdateRequired: () -> Unit,
        onDefaultToggleFailure: () -> Unit
    ) {
        viewModelScope.launch {
            // The toggle is disabled while the request runs and is re-enabled on every outcome:
            // Error, Success or any other result.
            _defaultToggleEnabled.value = false

            val resp = updateVehicleDefault.execute(vehicleId, setDefault)

            if (resp is Result.Error) {
                onDefaultToggleFailure()

                _defaultToggleEnabled.value = true
                return@launch
            }

            if (resp is Result.Success) {
                notifyUpdateRequired()

                // The flag takes the requested value directly rather than reading it back. The
                // send then suspends until a collector receives it, because a default Channel has
                // no buffer.
                _isDefaultVehicle.emit(setDefault)
                _events.send(Event.DefaultVehicleChanged)

                _defaultToggleEnabled.value = true
                return@launch
            }

            _defaultToggleEnabled.value = true
        }
    }

    /**
     * This empty placeholder stays until setupViewModel emits the real data, and
     * updateVehicleDetails builds its edit from whatever value is current here.
     */
    private val _vehicleData = MutableStateFlow(VehicleData("", "", ""))
    val vehicleData: StateFlow<VehicleData> = _vehicleData

    private val _isDefaultVehicle = MutableStateFlow(false)
    val isDefaultVehicle = _isDefaultVehicle.asStateFlow()

    private val _events = Channel<Event>()
    val events = _events.receiveAsFlow()

    fun updateVehicleDetails(vehicleId: Int, make: String, model: String, colour: String) =
        viewModelScope.launch {
            _loading.value = true

            // The positional copy fills VehicleData's first three parameters in order, so for
            // example ("", "", "") becomes (make, model, colour).
            val newVehicleData = _vehicleData.value.copy(make, model, colour)

            val resp = updateVehicleDetails.execute(vehicleId, newVehicleData)

            // Any result other than Success sends Event.Error and leaves vehicleData unchanged.
            if (resp !is Result.Success) {
                _events.send(Event.Error)
                _loading.value = false

                return@launch
            }

            _vehicleData.emit(newVehicleData)
            _events.send(Event.VehicleDetailsPatched)
            _loading.value = false
        }

    /**
     * These are one-off outcomes, delivered once through events rather than held as state.
     */
    sealed class Event {
        object VehicleDetailsPatched : Event()
        object DefaultVehicleChanged : Event()
        object Error : Event()
    }
}
