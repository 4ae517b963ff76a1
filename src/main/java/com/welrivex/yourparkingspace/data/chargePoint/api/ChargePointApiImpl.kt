/*
 * Implements ChargePointApi over Retrofit, using the Retrofit instance qualified with @ClientAuth.
 * Each method calls its service endpoint, unwraps the data field of the ApiData envelope on
 * success, and maps failing HTTP codes to ApiResponse variants carrying a message parsed from the
 * error body. Both methods use the same mapping.
 */
package com.welrivex.yourparkingspace.data.chargePoint.api

import com.welrivex.yourparkingspace.auth.data.api.di.ClientAuth
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage
import com.welrivex.yourparkingspace.data.models.ApiChargePoint
import com.welrivex.yourparkingspace.data.models.ApiChargePointConnector
import com.welrivex.yourparkingspace.data.models.ApiData

import javax.inject.Inject

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

import timber.log.Timber

internal class ChargePointApiImpl @Inject constructor(
    @ClientAuth retrofit: Retrofit
) : ChargePointApi {

    /**
     * Built once per instance, with base URL and converters taken from the injected Retrofit.
     */
    private val service: ChargePointService = retrofit.create(ChargePointService::class.java)

    /**
     * Get charge point details
     *
     * @param deviceId string charge point device ID
     */
    override suspend fun getChargePointDetails(
        deviceId: String
    ): ApiResponse<ApiChargePoint> {
        // Exceptions thrown by this call fall outside the try below and propagate to the caller.
        val response = service.getChargePointDetails(deviceId)

        return if (response.isSuccessful) {
            try {
                // A successful status with a null body or null data field yields ApiDataError, not
                // Success, for example a 200 with an empty body.
                response.body()?.data?.let {
                    ApiResponse.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            // Null when there is no error body; string() consumes the body stream, so it is read
            // only once here.
            val error = response.errorBody()?.string()?.let { parseErrorMessage(it) }

            when (response.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(error)
                // Unlike 404, a 422 with no parsed message gets an empty string; any other code,
                // say 500, uses the parsed message or else the HTTP status message.
                422 -> ApiResponse.ResourceConflict(error ?: "")
                else -> ApiResponse.HttpError(response.code(), error ?: response.message())
            }
        }
    }

    /**
     * Get charge point live status
     *
     * @param deviceId string charge point device ID
     */
    override suspend fun getChargePointLiveStatus(
        deviceId: String
    ): ApiResponse<List<ApiChargePointConnector>> {
        val response = service.getChargePointLiveStatus(deviceId)

        return if (response.isSuccessful) {
            try {
                response.body()?.data?.let {
                    ApiResponse.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            val error = response.errorBody()?.string()?.let { parseErrorMessage(it) }

            when (response.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(error)
                422 -> ApiResponse.ResourceConflict(error ?: "")
                else -> ApiResponse.HttpError(response.code(), error ?: response.message())
            }
        }
    }

    /**
     * Paths resolve against the Retrofit base URL; both endpoints send the device ID as the
     * device_id query parameter and wrap their payload in ApiData.
     */
    interface ChargePointService {
        @GET("api/v2/ev/charge-point")
        suspend fun getChargePointDetails(
            @Query("device_id")
            deviceId: String
        ): Response<ApiData<ApiChargePoint>>

        @GET("api/v2/ev/charge-point-live-status")
        suspend fun getChargePointLiveStatus(
            @Query("device_id")
            deviceId: String
        ): Response<ApiData<List<ApiChargePointConnector>>>
    }
}
