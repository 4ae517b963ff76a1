/*
 * Contract for two charge point lookups keyed by device ID, full details and current connectors,
 * each returning an ApiResponse rather than a raw HTTP response.
 */
package com.welrivex.yourparkingspace.data.chargePoint.api

import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.models.ApiChargePoint
import com.welrivex.yourparkingspace.data.models.ApiChargePointConnector

interface ChargePointApi {

    suspend fun getChargePointDetails(
        deviceId: String
    ): ApiResponse<ApiChargePoint>

    suspend fun getChargePointLiveStatus(
        deviceId: String
    ): ApiResponse<List<ApiChargePointConnector>>

}
