/*
 * Wraps two SpaceApi calls, reading a space's access info and opening a barrier, each run on the
 * IO dispatcher. Each returns a success Result only for ApiResponse.Success. Every other response
 * is thrown and caught, so it shares the getErrorResult path with any failed call.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.SpaceApi
import com.welrivex.yourparkingspace.data.space.api.models.SpaceAccessInfo
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSpaceAccessInfoImpl(private val spaceApi: SpaceApi) : GetSpaceAccessInfo {

    override suspend fun execute(id: Long): Result<SpaceAccessInfo> = withContext(Dispatchers.IO) {
        try {
            val response = spaceApi.getSpaceAccessInfo(id)
            if (response is ApiResponse.Success) {
                // The access info from the response is passed through unchanged.
                Result.Success(response.response)
            } else {
                throw Exception()
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }

    /**
     * Opens the barrier through the given device for this space and booking. Any response body is
     * discarded, and success is reported only as Unit.
     */
    override suspend fun openBarrier(
        deviceId: Int,
        spaceId: Long,
        bookingId: Long,
        vrn: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = spaceApi.openBarrier(deviceId, spaceId, bookingId, vrn)

            if (response is ApiResponse.Success) {
                Result.Success(Unit)
            } else {
                throw Exception()
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }
}
