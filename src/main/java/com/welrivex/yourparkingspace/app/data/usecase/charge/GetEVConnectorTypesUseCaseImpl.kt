/*
 * Fetches the EV connector types from the search API on the IO dispatcher and wraps them in a
 * Result. A non-success response maps straight to GenericError. A thrown error goes to
 * getErrorResult instead of a fixed GenericError.
 */
package com.welrivex.yourparkingspace.app.data.usecase.charge

import com.welrivex.yourparkingspace.app.data.api.SearchApi
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetEVConnectorTypesUseCase
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEVConnectorTypesUseCaseImpl(
    private val searchApi: SearchApi
) : GetEVConnectorTypesUseCase {

    override suspend fun execute(): Result<List<EVConnectorType>> = withContext(Dispatchers.IO) {
        try {
            val response = searchApi.getEVConnectorTypes()
            if (response is ApiResponse.Success) Result.Success(response.response)
            else Result.Error(GenericError)
        } catch (throwable: Throwable) {
            // Nothing is logged here, unlike in the charge-point search; the throwable is passed
            // on only to getErrorResult.
            throwable.getErrorResult()
        }
    }
}
