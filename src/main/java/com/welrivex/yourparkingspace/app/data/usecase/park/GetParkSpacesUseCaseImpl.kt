/*
 * Searches parking spaces near a coordinate for a rental kind, an optional long-term plan, and a
 * start time with an optional end. The call runs on the IO dispatcher, with paging and radius
 * passed through, and the result comes back as a Result list. Every failure, including a
 * non-success response, goes through getErrorResult.
 */
package com.welrivex.yourparkingspace.app.data.usecase.park

import com.welrivex.yourparkingspace.app.data.api.SearchApi
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetParkSpacesUseCaseImpl(
    private val searchApi: SearchApi
) : GetParkSpacesUseCase {

    override suspend fun execute(
        rental: String,
        ltPlan: LtPlanType?,
        start: Long,
        end: Long?,
        lat: Double,
        lng: Double,
        siteId: Long?,
        radiusInMiles: Int,
        perPage: Int,
        page: Int
    ): Result<List<SpaceSearchResult>> = withContext(Dispatchers.IO) {
        try {
            when (val response = searchApi.searchSpacesByLatLng(
                rental,
                ltPlan,
                start,
                end,
                lat,
                lng,
                siteId?.toString(),
                radiusInMiles,
                perPage,
                page
            )) {
                is ApiResponse.Success -> {
                    Result.Success(response.response)
                }
                else -> {
                    // A plain Exception is thrown so a non-success response reaches the same catch
                    // as a thrown error.
                    throw Exception()
                }
            }
        } catch (throwable: Throwable) {
            // The error Result comes from getErrorResult applied to the caught throwable, which
            // for a non-success response is the plain Exception thrown above.
            throwable.getErrorResult()
        }
    }
}
