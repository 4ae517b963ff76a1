/*
 * Reads the details of a charge point by its device id, and separately the live status of its
 * connectors; each of the two calls has its own error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.models.ApiChargePoint
import com.welrivex.yourparkingspace.data.models.ApiChargePointConnector

interface GetChargePointDetails {
    /**
     * Callers that omit includeLiveChargeStatus get true.
     */
    suspend fun execute(deviceId: String, includeLiveChargeStatus: Boolean = true): Result<ApiChargePoint>
    suspend fun liveConnectorStatus(deviceId: String): Result<List<ApiChargePointConnector>>

    object Failed : ErrorType()
    object LiveStatusFailed : ErrorType()
}
