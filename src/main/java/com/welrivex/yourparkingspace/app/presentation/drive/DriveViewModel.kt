/*
 * Backs a vehicle screen: the vehicle list, the entered VRN, a scroll index and four busy flags
 * are held in state flows, and one-off outcomes go through a channel read as a flow. At creation
 * it checks login and, if logged in, loads the user's vehicles. A VRN lookup first matches against
 * the loaded list and only then asks the vehicle information use case. Changing the default
 * vehicle edits the list at once and reverts it on error, tracking in-flight ids in vehicleIds.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.models.InvocationType
import com.welrivex.yourparkingspace.common.analytics.models.RefreshVehicleDataEvent
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import timber.log.Timber
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import kotlin.math.max

class DriveViewModel(
    private val getUserVehicles: GetUserVehicles,
    private val getVehicleInformation: GetVehicleInformation,
    private val getVehicleMakeThumbnail: GetVehicleMakeThumbnail,
    private val updateVehicleDefault: UpdateVehicleDefault,
    private val deleteVehicle: DeleteVehicle,
    private val refreshVehicleData: RefreshVehicleData,
    private val appState: AppState,
    private val configManager: ConfigManager,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * These feed isBusy; isLoading is written by fetchUserVehicles and updateVehicleDefault,
     * isSearching by both find methods, isDeleting and isRefreshing by one method each.
     */
    private val isLoading = MutableStateFlow(false)
    private val isDeleting = MutableStateFlow(false)
    private val isSearching = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    /**
     * Null until the first login check finishes, so observers can tell unknown apart from logged
     * out.
     */
    private val isAuthenticated = MutableStateFlow<Boolean?>(null)
    /**
     * Null means not yet loaded; fetchUserVehicles always stores a non-null list, empty if nothing
     * came back.
     */
    private val vehicles = MutableStateFlow<List<Vehicle>?>(null)
    /**
     * Ids whose default change is in flight, added before the request and removed after it ends
     * either way.
     */
    private val vehicleIds = MutableStateFlow<List<Int>>(emptyList())
    val vrn = MutableStateFlow("")

    /**
     * A rendezvous channel, so each send suspends until a collector takes it, and each event
     * reaches one collector once.
     */
    private val events = Channel<UiEvent>()
    /**
     * -1 is written before or instead of a real position; as a StateFlow drops equal values, this
     * lets the next real index register as a change.
     */
    private val scrollIndex = MutableStateFlow(0)

    val isBusy = combine(isLoading, isDeleting, isSearching, isRefreshing) { items ->
        items.any { it } // busy if any items are true
    }

    val authenticated: Flow<Boolean?> = isAuthenticated
    val scrollIndexFlow: StateFlow<Int> = scrollIndex
    val vehicleIdsFlow: Flow<List<Int>> = vehicleIds
    val vehiclesFlow: Flow<List<Vehicle>?> = vehicles
    val eventsFlow: Flow<UiEvent> = events.receiveAsFlow()
    /**
     * Read from config on each access, not cached.
     */
    val isVehicleDataRefreshAllowed: Boolean
        get() = configManager.allowVehicleDataRefreshFromDrive
    /**
     * Runs the thumbnail lookup for every vehicle in order on each list emission; vehicles sharing
     * a make collapse to one key, and a null list gives an empty map.
     */
    val vehicleMakeImages: Flow<Map<String, String?>> = vehicles.map {
        it?.associate { vehicle ->
            vehicle.make to getVehicleMakeImageUrl(vehicle.make)
        } ?: emptyMap()
    }

    /**
     * findIndex can return -1, for no match or an empty list with ScrollToLast, so callers clamp
     * it with max(0, ...).
     */
    sealed class ScrollBehaviour(val findIndex: (List<Vehicle>) -> Int) {
        object ScrollToDefault : ScrollBehaviour({ vehicleList ->
            vehicleList.indexOfFirst { it.default }
        })

        object ScrollToLast : ScrollBehaviour({ vehicleList ->
            vehicleList.size - 1
        })

        class ScrollToVehicle(private val vehicleId: Int) : ScrollBehaviour({ vehicleList ->
            vehicleList.indexOfFirst { it.id == vehicleId }
        })
    }

    sealed class UiEvent {

        class ShowError(val errorType: ErrorType) : UiEvent()

        object DefaultUpdated : UiEvent()

        class VehicleFound(val vehicle: Vehicle) : UiEvent()

        class VehicleDataLoaded(
            val data: VehicleData,
            val vrn: String,
            val isFirstVehicle: Boolean,
        ) : UiEvent()

        object Refreshed : UiEvent()
    }

    init {
        isUserAuthenticated()
    }

    fun findVehicle() = viewModelScope.launch {
        // For example, an entered "ab12 cde" matches a stored "AB12CDE".
        val vehicle = vehicles.value?.firstOrNull { it.vrn.uppercase() == vrn.value.uppercase().filter { char -> !char.isWhitespace() } }
        if (vehicle != null) {
            events.send(UiEvent.VehicleFound(vehicle))
            scrollIndex.value = -1
            return@launch
        }

        isSearching.value = true
        // The remote lookup gets the raw entered text, not the uppercased, whitespace-free form
        // used for local matching.
        val data = fetchVehicleData(vrn.value)
        if (data != null) {
            // isFirstVehicle is true when the list is null or empty.
            events.send(UiEvent.VehicleDataLoaded(data, vrn.value, vehicles.value.isNullOrEmpty()))
            scrollIndex.emit(-1)
        } else {
            events.send(UiEvent.ShowError(GetVehicleInformation.Failed))
        }
        isSearching.value = false
    }

    fun findVehicleOnLogin() = viewModelScope.launch {
        var detailsResult: VehicleData? = null
        // Runs as a child of this coroutine, alongside fetchUserVehicles, which is launched in
        // viewModelScope and so must be joined explicitly before the list is read.
        val detailsJob = launch {
            detailsResult = fetchVehicleData(vrn.value)
        }
        isSearching.emit(true)
        joinAll(
            fetchUserVehicles(),
            detailsJob,
        )

        // Like findVehicle, both sides are uppercased, and whitespace is removed only from the
        // entered VRN.
        val vehicle = vehicles.value?.firstOrNull { it.vrn.uppercase() == vrn.value.uppercase().filter { char -> !char.isWhitespace() } }

        // A local match wins even if the remote lookup also succeeded; failure here reports
        // GenericError, while findVehicle reports GetVehicleInformation.Failed.
        val action = when {
            vehicle != null -> UiEvent.VehicleFound(vehicle)
            detailsResult != null -> UiEvent.VehicleDataLoaded(detailsResult!!, vrn.value, vehicles.value.isNullOrEmpty())
            else -> UiEvent.ShowError(GenericError)
        }

        events.send(action)

        isSearching.emit(false)
    }

    /**
     * Any non-success yields null, so that make maps to null.
     */
    private suspend fun getVehicleMakeImageUrl(make: String): String? {
        return when (val imageResult = getVehicleMakeThumbnail.execute(make)) {
            is Result.Success -> imageResult.value
            else -> null
        }
    }

    /**
     * Every non-success result collapses to null and its error type is dropped.
     */
    suspend fun fetchVehicleData(vrnString: String): VehicleData? {
        return when (val result = getVehicleInformation.execute(vrnString)) {
            is Result.Success -> result.value
            else -> null
        }
    }

    /**
     * fetch picks the login lookup over a plain list load; nothing is loaded when logged out.
     */
    fun isUserAuthenticated(fetch: Boolean = false) {
        viewModelScope.launch {
            val isAuthenticated = appState.isLoggedIn()
            this@DriveViewModel.isAuthenticated.value = isAuthenticated
            if (isAuthenticated) {
                if (fetch) {
                    findVehicleOnLogin()
                } else {
                    fetchUserVehicles()
                }
            }
        }
    }

    fun refreshVehicleData(id: Int) = viewModelScope.launch {
        isRefreshing.value = true
        val event: UiEvent = when (val result = refreshVehicleData.execute(id)) {
            is RefreshVehicleData.Result.Success -> {
                // If the id is absent from the refreshed list the index falls back to 0; the index
                // is emitted before the list.
                scrollIndex.emit(max(0, ScrollBehaviour.ScrollToVehicle(id).findIndex(result.refreshedList)))
                vehicles.emit(result.refreshedList)
                UiEvent.Refreshed
            }

            is RefreshVehicleData.Result.Error -> {
                Timber.e("Error refreshing vehicle data")
                UiEvent.ShowError(result.type)
            }
        }

        // Logged whether the refresh succeeded or failed.
        analyticsManager.logRefreshVehicleDataEvent(RefreshVehicleDataEvent(invocationType = InvocationType.AT_DRIVE_TAB))

        // Cleared before sending, because send suspends until the event is collected.
        isRefreshing.value = false

        events.send(event)
    }

    fun scrollToAddVehicle() {
        viewModelScope.launch {
            scrollIndex.emit(-1)
            delay(100)
            // One past the last vehicle, for example 3 for three vehicles; a null list gives -1.
            scrollIndex.emit(vehicles.value?.size ?: -1)
        }
    }

    fun scrollToVehicle(vehicleId: Int, clearVrn: Boolean) {
        // An unknown id or a null list gives -1, clamped to 0.
        scrollIndex.value = max(0, vehicles.value?.indexOfFirst { it.id == vehicleId } ?: -1)
        if (clearVrn) vrn.value = ""
    }

    /**
     * With A as default, enabling B sets B true and A false; on error B goes false and A true
     * again. Disabling touches only the target. previousDefault is -1 when no vehicle is default.
     */
    fun updateVehicleDefault(id: Int, isDefault: Boolean) = viewModelScope.launch {
        val previousDefault = vehicles.value?.find { it.default }?.id ?: -1

        vehicles.value = vehicles.value?.map {
            if (it.id == id) {
                it.copy(default = isDefault)
            } else if (previousDefault == it.id && isDefault) {
                it.copy(default = false)
            } else {
                it
            }
        }

        // plus allows the same id twice; the filter below removes every copy of it.
        vehicleIds.value = vehicleIds.value.plus(listOf(id))

        isLoading.emit(true)
        when (val result = updateVehicleDefault.execute(id, isDefault)) {
            is Result.Success -> {
                events.send(UiEvent.DefaultUpdated)
            }

            is Result.Error -> {
                // rollback
                vehicles.value = vehicles.value?.map {
                    if (it.id == id) {
                        it.copy(default = !isDefault)
                    } else if (previousDefault == it.id && isDefault) {
                        it.copy(default = true)
                    } else {
                        it
                    }
                }
                events.send(UiEvent.ShowError(result.type))
            }
        }

        vehicleIds.value = vehicleIds.value.filter { it != id }

        isLoading.emit(false)
    }

    /**
     * No effect if the list is null or holds no vehicle with that id.
     */
    fun updateVehicle(newDetails: Vehicle) {
        vehicles.value = vehicles.value?.map {
            if (it.id == newDetails.id) newDetails else it
        }
    }

    fun updateVrn(newVrn: String) = viewModelScope.launch {
        // Input longer than 10 characters keeps only its first 10.
        vrn.emit(newVrn.take(10))
    }

    fun deleteVehicle(id: Int) = viewModelScope.launch {
        isDeleting.value = true
        when (val result = deleteVehicle.execute(id)) {
            is Result.Success -> {
                // The reload is launched separately, so isDeleting goes false before it ends while
                // isLoading covers the reload.
                fetchUserVehicles()
            }

            is Result.Error -> {
                events.send(UiEvent.ShowError(result.type))
            }
        }
        isDeleting.value = false
    }

    fun fetchUserVehicles(
        scrollBehaviour: ScrollBehaviour = ScrollBehaviour.ScrollToDefault,
        clearVrn: Boolean = false,
        showBusy: Boolean = true,
    ) = viewModelScope.launch {
        // With showBusy false this writes false, clearing isLoading rather than leaving it
        // unchanged.
        isLoading.emit(showBusy)
        val result = retryUntilSuccess {
            getUserVehicles.execute()
        }.orEmpty()

        // For example, with no default vehicle findIndex gives -1 and the index becomes 0; the
        // index is set before the list.
        scrollIndex.emit(max(0, scrollBehaviour.findIndex(result))) // if no index found, default to first
        vehicles.emit(result)
        if (clearVrn) vrn.emit("")
        isLoading.emit(false)
    }
}
