/*
 * Builds one stream of charge point detail for a screen from four state flows, each filled by its
 * own coroutine. loadChargePointDetails first seeds the info and connectors from the search
 * result, then starts separate fetches for connector types, the device network and live connector
 * status. Each fetch writes its own state as it finishes. Because combine re-emits on any change,
 * the detail starts from search data and fills in as responses arrive.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetEVConnectorTypesUseCase
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.models.ApiChargePoint
import com.welrivex.yourparkingspace.data.models.ApiChargePointNetwork
import com.welrivex.yourparkingspace.domain.models.ChargePointDetail
import com.welrivex.yourparkingspace.domain.models.ChargePointDetailConnector
import com.welrivex.yourparkingspace.domain.models.ChargePointInfo
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ChargePointViewModel(
    private val getChargePointDetails: GetChargePointDetails,
    private val getEVConnectorTypes: GetEVConnectorTypesUseCase,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Stays null until loadChargePointDetails emits. While it is null, chargePointDetailsFlow
     * emits null whatever the other states hold.
     */
    private val chargePointInfoState =
        MutableStateFlow<ChargePointInfo?>(null)
    private val deviceNetworkState =
        MutableStateFlow<ApiChargePointNetwork?>(null)
    private val evConnectorTypesState = MutableStateFlow<List<EVConnectorType>>(emptyList())
    private val liveConnectorsState =
        MutableStateFlow<List<ChargePointDetailConnector>>(emptyList())

    // Attaches the inactive image of the matching connector type to each connector
    private val connectorsFlow =
        combine(evConnectorTypesState, liveConnectorsState) { evTypes, connectors ->
            connectors.map { connector ->
                val connectorType = evTypes.find { connectorType ->
                    connectorType.name == connector.type
                }

                // find takes the first type whose name matches. A connector with no match,
                // including every connector before the types have loaded, gets a null image.
                connector.copy(inactiveImage = connectorType?.images?.inactive)
            }
        }

    /**
     * combine waits until every source has a value. State flows always hold one, so collectors get
     * a result as soon as they start.
     */
    private val chargePointDetailsFlow =
        combine(
            chargePointInfoState,
            deviceNetworkState,
            connectorsFlow
        ) { info, network, connectors ->
            if (info != null) {
                ChargePointDetail(
                    id = info.id,
                    title = info.title,
                    location = info.location,
                    distance = info.distanceFromCurrentLocationInMiles,
                    deviceNetwork = network,
                    connectors = connectors
                )
            } else {
                // Also reached when createChargePointInfo returned null because the search result
                // had no location.
                null
            }
        }

    /**
     * Any non-success result becomes null, so the caller cannot tell a failure from an absent
     * body.
     */
    private suspend fun fetchChargePointDetails(deviceId: String): ApiChargePoint? =
        when (val response =
            getChargePointDetails.execute(deviceId, false)) {
            is Result.Success -> response.value
            else -> null
        }

    /**
     * A failed lookup gives an empty list, and the caller emits it. This clears any types loaded
     * earlier, so every connector image becomes null.
     */
    private suspend fun fetchConnectorTypes(): List<EVConnectorType> =
        when (val response =
            getEVConnectorTypes.execute()) {
            is Result.Success -> response.value
            else -> emptyList()
        }

    /**
     * On failure this returns the current state value. Re-emitting an equal value to a StateFlow
     * changes nothing, so the connectors shown so far stay as they are.
     */
    private suspend fun fetchLiveConnectorStatus(deviceId: String): List<ChargePointDetailConnector> =
        when (val response =
            getChargePointDetails.liveConnectorStatus(deviceId)) {
            is Result.Success -> response.value.map { responseModel ->
                ChargePointDetailConnector(
                    type = responseModel.type,
                    power = responseModel.power,
                    status = responseModel.status,
                    tethered = responseModel.tethered.orFalse(),
                    inactiveImage = null
                )
            }
            else -> liveConnectorsState.value
        }

    /**
     * Returns the same flow instance on every call. Each collector runs its own combine over the
     * shared states.
     */
    fun getChargePointDetails(): Flow<ChargePointDetail?> = chargePointDetailsFlow

    fun loadChargePointDetails(
        searchedChargePoint: ChargePointSearchResult,
        currentLocation: LatLng?
    ) {
        // Details
        viewModelScope.launch(context = mainDispatcher) {
            chargePointInfoState.emit(
                createChargePointInfo(
                    searchedChargePoint,
                    currentLocation
                )
            )
            // Search-result connectors have no status yet. Status is filled only when live status
            // arrives and replaces this whole list.
            liveConnectorsState.emit(searchedChargePoint.availableConnectors.map {
                ChargePointDetailConnector(
                    type = it.name,
                    power = it.power,
                    status = null,
                    tethered = it.tethered,
                    inactiveImage = null
                )
            })
        }

        viewModelScope.launch(context = mainDispatcher) {
            evConnectorTypesState.emit(fetchConnectorTypes())
        }

        // Network
        viewModelScope.launch(context = mainDispatcher) {
            when (val response = fetchChargePointDetails(searchedChargePoint.deviceId)) {
                // A failed details fetch emits nothing, so the network keeps its previous value
                // (null on a first load).
                null -> {}
                else -> {
                    deviceNetworkState.emit(response.deviceNetwork)
                }
            }
        }

        // Connectors
        viewModelScope.launch(context = mainDispatcher) {
            liveConnectorsState.emit(fetchLiveConnectorStatus(searchedChargePoint.deviceId))
        }
    }

    fun createChargePointInfo(
        searchedChargePoint: ChargePointSearchResult,
        currentLocation: LatLng?
    ): ChargePointInfo? {
        // Without a location no info is built, so the whole detail stays null.
        val location = searchedChargePoint.location ?: return null

        return ChargePointInfo(
            id = searchedChargePoint.deviceId,
            title = searchedChargePoint.deviceName,
            location = location,
            // Metres converted to miles
            distanceFromCurrentLocationInMiles = currentLocation?.let {
                // The value is divided by 1609.344 metres per mile, e.g. 3218.688 becomes 2.0. A
                // null current location leaves the distance null.
                distanceBetween(location, it) / 1609.344
            }
        )
    }
}
