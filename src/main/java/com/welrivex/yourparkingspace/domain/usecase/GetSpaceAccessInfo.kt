/*
 * Reads the access information for a space and can ask for a barrier to open; each of these
 * actions has its own error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.SpaceAccessInfo

interface GetSpaceAccessInfo {
    suspend fun execute(id: Long): Result<SpaceAccessInfo>
    /**
     * All four identifiers are needed together, and a successful call carries only Unit.
     */
    suspend fun openBarrier(deviceId: Int, spaceId: Long, bookingId: Long, vrn: String): Result<Unit>

    object Failed : ErrorType()
    object OpenBarrierFailed : ErrorType()
}
