/*
 * Runs a charge-point search on the search API on the IO dispatcher and turns every outcome into a
 * Result. A success response gives back its list of results. A non-success response, or anything
 * thrown during the call, becomes Result.Error with GenericError. Only thrown errors are logged
 * through Timber.
 */
package com.welrivex.yourparkingspace.app.data.usecase.charge

import com.welrivex.yourparkingspace.app.data.api.SearchApi
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetChargePointsUseCase
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetChargePointsUseCaseImpl(
    private val searchApi: SearchApi
) : GetChargePointsUseCase {

    override suspend fun execute(
        lat: Double,
        lng: Double,
        connectorTypeSlugs: List<String>,
        radiusInMiles: Int,
        perPage: Int,
        page: Int
    ): Result<List<ChargePointSearchResult>> = withContext(Dispatchers.IO) {
        runCatching {
            val response = searchApi.searchChargePointsByLatLng(
                lat,
                lng,
                connectorTypeSlugs,
                radiusInMiles,
                perPage,
                page
            )

            // Only ApiResponse.Success carries a payload. Every other ApiResponse subtype maps to
            // the same GenericError, so callers cannot tell failure kinds apart.
            if (response is ApiResponse.Success) Result.Success(response.response)
            else Result.Error(GenericError)
        }.getOrElse {
            // This logs only errors thrown by the call; a non-success response passes through the
            // branch above without being logged.
            Timber.e(it, "searching charging points")
            Result.Error(GenericError)
        }
    }
}
