/*
 * Builds one charge point's detail from a search result, then refines it as separate lookups
 * finish. Four state flows hold the parts: basic info, network, connector types and connector
 * details. combine joins connector types into connector image URLs, then merges everything into a
 * single ChargePointDetail that stays null until info exists. The second getChargePointDetails
 * overload starts four coroutines that each write some of these flows, so the merged detail
 * re-emits as each lookup completes.
 */
package com.welrivex.yourparkingspace.app.presentation.charge.point

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetEVConnectorTypesUseCase
import com.welrivex.yourparkingspace.app.util.METRES_PER_MILE
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.models.ApiChargePoint
import com.welrivex.yourparkingspace.data.models.ApiChargePointNetwork
import com.welrivex.yourparkingspace.domain.models.ChargePointDetail
import com.welrivex.yourparkingspace.domain.models.ChargePointDetailConnector
import com.welrivex.yourparkingspace.domain.models.ChargePointInfo
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ChargePointViewModel(
    private val getChargePointDetails: GetChargePointDetails,
    private val getEVConnectorTypes: GetEVConnectorTypesUseCase,
) : ViewModel() {
    private val _info = MutableStateFlow<ChargePointInfo?>(null)
    private val _network = MutableStateFlow<ApiChargePointNetwork?>(null)
    private val _connectorTypes = MutableStateFlow<List<EVConnectorType>>(emptyList())
    private val _connectorDetails = MutableStateFlow<List<ChargePointDetailConnector>>(emptyList())

    /**
     * Gives each connector the inactive image of the type whose name equals its type string. A
     * connector with no match, or one seen before types load, gets a null imageUrl. This re-runs
     * when either list changes, so images appear whichever list arrives first.
     */
    private val _connectors = combine(_connectorTypes, _connectorDetails) { connectorTypes, connectorDetails ->
        connectorDetails.map { connectorDetail ->
            val connectorType = connectorTypes.find { it.name == connectorDetail.type }
            connectorDetail.copy(imageUrl = connectorType?.images?.inactive)
        }
    }

    private val chargePointDetails = combine(
        _info,
        _network,
        _connectors
    ) { info, network, connectors ->
        info?.let { ChargePointDetail(
            id = info.id,
            location = info.location,
            distanceFromCurrentLocationInMiles = info.distanceFromCurrentLocationInMiles,
            title = info.title,
            deviceNetwork = network,
            connectors = connectors
        ) }
    }

    /**
     * Returns a cold flow, so each collector runs its own combine over the shared state flows.
     */
    fun getChargePointDetails() = chargePointDetails

    /**
     * Each call launches fresh coroutines that overwrite the shared flows, and earlier coroutines
     * keep running.
     */
    fun getChargePointDetails(
        searchedChargePoint: ChargePointSearchResult,
        currentLocation: LatLng?
    ) {
        // Kept as a Job so the live-status coroutine can wait for the search-based connectors to
        // be written first.
        val searchResultJob = viewModelScope.launch {
            val chargePointInfo = getChargePointInfo(searchedChargePoint, currentLocation)
            _info.emit(chargePointInfo)

            // Search results carry no status, so status starts null. imageUrl is filled later by
            // _connectors.
            val connectors = searchedChargePoint.availableConnectors.map { connector ->
                ChargePointDetailConnector(
                    type = connector.name,
                    status = null,
                    tethered = connector.tethered,
                    power = connector.power,
                    imageUrl = null
                )
            }
            _connectorDetails.emit(connectors)
        }
        viewModelScope.launch {
            _connectorTypes.emit(fetchConnectorTypes())
        }
        viewModelScope.launch {
            // A failed lookup emits nothing, leaving deviceNetwork null in the detail.
            fetchChargePointDetails(searchedChargePoint.deviceId)?.let {
                _network.emit(it.deviceNetwork)
            }
        }
        // This launch and the first one both write _connectorDetails. Live statuses are emitted
        // only after the first launch has finished, and a failed live lookup keeps the connectors
        // taken from the search result.
        viewModelScope.launch {
            // Fetched before the join, so the network call overlaps the search coroutine instead
            // of waiting on it.
            val liveConnectors = fetchLiveConnectorStatus(searchedChargePoint.deviceId)
            searchResultJob.join()
            if (liveConnectors.isNotEmpty()) {
                _connectorDetails.emit(liveConnectors)
            }
        }
    }

    private suspend fun fetchConnectorTypes(): List<EVConnectorType> {
        val connectorTypes = getEVConnectorTypes.execute()
        // Any non-success result becomes an empty list, so connectors then get no images.
        return (connectorTypes as? Result.Success)?.value ?: emptyList()
    }

    private suspend fun fetchChargePointDetails(deviceId: String): ApiChargePoint? {
        // Only deviceNetwork is read from this response; statuses come from liveConnectorStatus
        // instead.
        val chargePointDetails = getChargePointDetails.execute(deviceId = deviceId, includeLiveChargeStatus = false)
        return (chargePointDetails as? Result.Success)?.value
    }

    private suspend fun fetchLiveConnectorStatus(deviceId: String): List<ChargePointDetailConnector> {
        val result = getChargePointDetails.liveConnectorStatus(deviceId)
        val liveConnectors = (result as? Result.Success)?.value ?: emptyList()
        return liveConnectors.map { connector ->
            ChargePointDetailConnector(
                type = connector.type,
                status = connector.status,
                tethered = connector.tethered,
                power = connector.power,
                imageUrl = null
            )
        }
    }

    private fun getChargePointInfo(
        searchedChargePoint: ChargePointSearchResult,
        currentLocation: LatLng?
    ): ChargePointInfo? {
        // Without a location no info is built, so the whole detail stays null even if connectors
        // and network load.
        val chargePointLocation = searchedChargePoint.location ?: return null

        // Metres converted to miles
        val distanceFromCurrentLocationInMiles = currentLocation?.let {
            // Spherical great-circle distance. It stays null when currentLocation is null.
            SphericalUtil.computeDistanceBetween(
                chargePointLocation,
                currentLocation
            ) / METRES_PER_MILE
        }

        // id is the deviceId, the same key used by the network and live-status lookups.
        return ChargePointInfo(
            id = searchedChargePoint.deviceId,
            title = searchedChargePoint.deviceName,
            location = chargePointLocation,
            distanceFromCurrentLocationInMiles = distanceFromCurrentLocationInMiles
        )
    }
}
