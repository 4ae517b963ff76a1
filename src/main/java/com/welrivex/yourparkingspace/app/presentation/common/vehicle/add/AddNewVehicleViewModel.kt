/*
 * Drives an add-vehicle screen. It holds the typed registration in a state flow and enables lookup
 * once it has enough non-space characters. On lookup it first checks the registration against
 * vehicles the caller supplied, and otherwise fetches details through an Rx use case awaited on
 * the IO scheduler. Results reach the UI as one-shot events over a channel, and loading reports a
 * fetch in progress. updateExistingVehicles should run before findVehicle, since the duplicate
 * check and isFirstVehicle read that array.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.add

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import timber.log.Timber

class AddNewVehicleViewModel(
    private val getVehicleInformation: GetVehicleInformation,
    private val schedulers: RxSchedulers,
) : RxViewModel() {

    val loading = MutableStateFlow(false)

    val vrn = MutableStateFlow("")

    /**
     * Counts characters with whitespace removed, so "AB 1" becomes "AB1", length 3, which enables
     * the search; "A B" gives 2 and does not.
     */
    val findVehicleEnabled: Flow<Boolean> = vrn.map { it.filterNot(Char::isWhitespace).length > 2 }

    private val _events = Channel<VehicleEvent>()
    /**
     * receiveAsFlow hands each event to one collector only, and send on this default channel
     * suspends until a collector takes it, so events are not replayed on resubscription.
     */
    val events: Flow<VehicleEvent> = _events.receiveAsFlow()

    private var existingVehicles = arrayOf<Vehicle>()

    fun updateExistingVehicles(newValue: Array<Vehicle>) {
        existingVehicles = newValue
    }

    fun updateVrn(newVrn: String): Job = viewModelScope.launch {
        // Keeps at most the first 10 characters, so longer input is cut rather than rejected.
        vrn.emit(newVrn.take(10))
    }

    fun findVehicle(): Job = viewModelScope.launch {
        val vrn = vrn.value

        // The match ignores spaces in the typed value, so "AB1 2CD" matches a stored "AB12CD"; a
        // match skips the lookup and never sets loading.
        existingVehicles
            .firstOrNull { it.vrn == vrn.filterNot(Char::isWhitespace) }
            ?.let {
                _events.send(VehicleEvent.ExistingVehicle(it))
                return@launch
            }

        loading.emit(true)
        val response = try {
            getVehicleInformation.execute(vrn)
                .subscribeOn(schedulers.io)
                .await()
        } catch (e: Exception) {
            Timber.e(e)
            GetVehicleInformation.Result.Error
        }

        when (response) {
            is GetVehicleInformation.Result.Success -> {
                _events.send(
                    VehicleEvent.NewVehicle(
                        data = response.information,
                        vrn = vrn,
                        isFirstVehicle = existingVehicles.isEmpty()
                    )
                )
            }
            GetVehicleInformation.Result.Error -> {
                _events.send(VehicleEvent.Error)
            }
        }

        // Runs only after the event is sent; because send waits for a receiver, loading stays true
        // until the UI takes the event.
        loading.emit(false)
    }

    /**
     * Events the view model can send to the UI layer.
     */
    sealed class VehicleEvent {
        /**
         * Vehicle information was found for the VRN.
         */
        class NewVehicle(
            val data: VehicleData,

            /**
             * The VRN used to load the vehicle information.
             */
            val vrn: String,

            /**
             * Whether this is the user's first vehicle that they are adding.
             */
            val isFirstVehicle: Boolean,
        ) : VehicleEvent()

        /**
         * A vehicle with this VRN already exists.
         */
        class ExistingVehicle(
            val data: Vehicle,
        ) : VehicleEvent()

        /**
         * There was an issue loading the vehicle information.
         */
        object Error : VehicleEvent()
    }
}
