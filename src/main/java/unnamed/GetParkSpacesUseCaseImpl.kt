/*
 * Runs a parking-space search through searchApi on the injected dispatcher and wraps the outcome
 * in a Result. Every argument passes straight through except severity, which is sent as text. A
 * successful ApiResult yields its data, any other response yields Error with Failed, and a thrown
 * error is handed to getErrorResult.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetParkSpacesUseCaseImpl(
    private val searchApi: SearchApiInterface,
    private val ioDispatcher: CoroutineDispatcher
) : GetParkSpacesUseCase {

    override suspend fun execute(
        location: String,
        planType: LtPlanType,
        fromTimestamp: Long,
        toTimestamp: Long?,
        latitude: Double,
        longitude: Double,
        severity: Long?,
        excludeFirstPage: Int,
        v5BeaconIndex: Int,
        blePullInterval: Int
    ): Result<List<SpaceSearchResult>> {
        // Both the API call and the mapping run on ioDispatcher, and the try block's last
        // expression becomes the returned Result.
        return withContext(ioDispatcher) {
            try {
                // severity?.toString() keeps null as null, while 5 becomes "5".
                val response = searchApi.search(
                    location,
                    planType,
                    fromTimestamp,
                    toTimestamp,
                    latitude,
                    longitude,
                    severity?.toString(),
                    excludeFirstPage,
                    v5BeaconIndex,
                    blePullInterval
                )

                when (response) {
                    is ApiResult.Success -> Result.Success(response.data)
                    else -> Result.Error(GetParkSpacesUseCase.Failed)
                }
            } catch (t: Throwable) {
                // Failed is passed along with the throwable so the resulting Error carries it.
                getErrorResult(t, GetParkSpacesUseCase.Failed)
            }
        }
    }
}
