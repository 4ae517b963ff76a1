/*
 * Asks the account API to refresh one vehicle, then fetches the whole vehicle list to get the
 * updated data. On success it returns that vehicle together with the list. Every failure becomes
 * an Error result instead of an exception. All of this work runs on the IO dispatcher.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.ResourceNotFound
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshVehicleDataImpl(
    private val accountApi: AccountApi
) : RefreshVehicleData {

    override suspend fun execute(vehicleId: Int): RefreshVehicleData.Result {
        return withContext(Dispatchers.IO) {
            try {
                // Only the kind of this response is checked. Its body is never read, so the
                // refreshed data comes from the list fetched next.
                when (accountApi.refreshVehicle(vehicleId = vehicleId)) {
                    is ApiResponse.Success -> {
                        when (val vehiclesList = accountApi.getVehiclesSuspending()) {
                            is ApiResponse.Success -> {
                                val vehicleAddResponses = vehiclesList.response
                                // Finds the vehicle by id. If the list succeeds but has no vehicle
                                // with this id, the result is ResourceNotFound rather than Failed.
                                val updatedVehicleData =
                                    vehicleAddResponses.firstOrNull { vehicleId == it.id }

                                if (updatedVehicleData != null) {
                                    RefreshVehicleData.Result.Success(
                                        refreshedVehicle = updatedVehicleData,
                                        refreshedList = vehicleAddResponses
                                    )
                                } else {
                                    RefreshVehicleData.Result.Error(
                                        type = ResourceNotFound
                                    )
                                }
                            }
                            else -> {
                                RefreshVehicleData.Result.Error(
                                    type = RefreshVehicleData.Failed
                                )
                            }
                        }
                    }
                    else -> {
                        RefreshVehicleData.Result.Error(
                            type = RefreshVehicleData.Failed
                        )
                    }
                }
            } catch (throwable: Throwable) {
                RefreshVehicleData.Result.Error(
                    type = RefreshVehicleData.Failed,
                    error = throwable
                )
            }
        }
    }
}
