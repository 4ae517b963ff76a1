/*
 * Adds a vehicle through the account API on the injected dispatcher and wraps the outcome in the
 * domain Result type. Each failure ends as an Error tied to AddVehicle.Failed, and the call does
 * not throw to the caller.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AddVehicleImpl(private val accountApi: AccountApi, private val ioDispatcher: CoroutineDispatcher) :
    AddVehicle {
    override suspend fun execute(
        registrationNumber: String,
        customerVehicle: Boolean,
        vehicleData: VehicleData,
    ): Result<Vehicle> {
        // The whole request, including the mapping below, runs on ioDispatcher, and its result is
        // returned to the caller's context.
        return withContext(ioDispatcher) {
            try {
                val response = accountApi.addVehicle(
                    registrationNumber = registrationNumber,
                    isDefaultVehicle = customerVehicle,
                    vehicleData = vehicleData
                )
                // Any ApiResult other than Success becomes the same generic Failed error. No
                // detail from the response is kept.
                if (response is ApiResult.Success) {
                    com.welrivex.yourparkingspace.auth.domain.models.Result.Success(
                        response.value
                    )
                } else {
                    com.welrivex.yourparkingspace.auth.domain.models.Result.Error(
                        AddVehicle.Failed
                    )
                }
            } catch (cause: Throwable) {
                cause.getErrorResult(AddVehicle.Failed)
            }
        }
    }
}
