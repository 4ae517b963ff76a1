/*
 * Fetches a charge point and its connector statuses through the charge point API on the injected
 * dispatcher, turning API outcomes and thrown errors into domain Result values. The details call
 * loads the point first and then, if asked, swaps in the live connector statuses. The second call
 * returns only those statuses. Each method maps any throwable through getErrorResult with its own
 * failure type.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.models.ApiChargePoint
import com.welrivex.yourparkingspace.data.models.ApiChargePointConnector
import com.welrivex.yourparkingspace.data.models.ApiChargePointConnectorWrapper
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetChargePointDetailsImpl(
    private val chargePointApi: ChargePointApi,
    private val ioDispatcher: CoroutineDispatcher
): GetChargePointDetails {
    override suspend fun execute(chargePointId: String, setChargePointLiveStatus: Boolean): Result<ApiChargePoint> =
        withContext(ioDispatcher) {
            try {
                // Any non-success result from the point request ends the call here with Failed, so
                // the status request is never made.
                val chargePoint = when (val pointResult = chargePointApi.getChargePoint(chargePointId)) {
                    is ApiResult.Success -> {
                        pointResult.data
                    }
                    else -> {
                        return@withContext Result.Error(GetChargePointDetails.Failed)
                    }
                }

                // Without live status the point is returned exactly as fetched, after a single API
                // call.
                if (!setChargePointLiveStatus) return@withContext Result.Success(chargePoint)

                // Fall back to the connectors of the charge point when no live status is available
                val connectorsWithStatus = when (val statusResult = chargePointApi.getConnectorStatuses(chargePointId)) {
                    is ApiResult.Success ->
                        statusResult.data ?: chargePoint.connectors.data
                    else ->
                        chargePoint.connectors.data
                }

                // copy keeps every other field of the point and replaces only the connector
                // wrapper.
                Result.Success(chargePoint.copy(connectors = ApiChargePointConnectorWrapper(connectorsWithStatus)))
            } catch(throwable: Throwable) {
                getErrorResult(throwable, GetChargePointDetails.Failed)
            }
        }

    override suspend fun liveConnectorStatus(chargePointId: String): Result<List<ApiChargePointConnector>> =
        withContext(ioDispatcher) {
            try {
                // Unlike execute, there is no fallback to stored connectors here, so a failed
                // status request becomes LiveStatusFailed.
                when (val statusResult = chargePointApi.getConnectorStatuses(chargePointId)) {
                    is ApiResult.Success ->
                        Result.Success(statusResult.data)
                    else ->
                        Result.Error(GetChargePointDetails.LiveStatusFailed)
                }
            } catch(throwable: Throwable) {
                getErrorResult(throwable, GetChargePointDetails.LiveStatusFailed)
            }
        }
}
