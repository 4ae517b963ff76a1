package com.welrivex.yourparkingspace.data.chargePoint.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.chargePoint.api.ChargePointApi
import com.welrivex.yourparkingspace.data.models.ApiChargePoint
import com.welrivex.yourparkingspace.data.models.ApiChargePointConnector
import com.welrivex.yourparkingspace.data.models.ApiChargePointConnectorWrapper
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Combines the details and live-status endpoints into domain Results.
 */
internal class GetChargePointDetailsImpl @Inject constructor(
    private val chargePointApi: ChargePointApi
) : GetChargePointDetails {

    /**
     * Get charge point details
     *
     * @param deviceId string device ID for the charge point to fetch.
     */
    override suspend fun execute(
        deviceId: String,
        includeLiveChargeStatus: Boolean
    ): Result<ApiChargePoint> = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO. Anything thrown, including network failures from the API layer,
        // is mapped by getErrorResult.
        return@withContext try {
            val response = chargePointApi.getChargePointDetails(deviceId)

            // Every non-Success response, including Unauthenticated, collapses to GenericError,
            // and no live-status request is made.
            if (response !is ApiResponse.Success) {
                return@withContext Result.Error(GenericError)
            } else if (!includeLiveChargeStatus) {
                // Without the flag only one request is made.
                return@withContext Result.Success(response.response)
            }

            // If includeLiveChargeStatus is true, get the latest status of connectors.
            val liveStatus = chargePointApi.getChargePointLiveStatus(deviceId)

            // Replace connectors with the latest data, keeping the original ones if that fails.
            if (liveStatus is ApiResponse.Success) {
                // The live list replaces the details' connectors outright, even when it is empty.
                Result.Success(
                    response.response.copy(
                        connectors = ApiChargePointConnectorWrapper(liveStatus.response)
                    )
                )
            } else {
                Result.Success(
                    response.response.copy(
                        connectors = ApiChargePointConnectorWrapper(response.response.connectors.data)
                    )
                )
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }

    /**
     * Get the live connector status for the specified charge point.
     *
     * @param deviceId string device ID for the charge point to fetch.
     */
    override suspend fun liveConnectorStatus(
        deviceId: String
    ): Result<List<ApiChargePointConnector>> = withContext(Dispatchers.IO) {
        return@withContext try {
            val response = chargePointApi.getChargePointLiveStatus(deviceId)

            if (response is ApiResponse.Success) {
                Result.Success(response.response)
            } else {
                // Any non-Success response, Unauthenticated included, becomes GenericError.
                Result.Error(GenericError)
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }
}
