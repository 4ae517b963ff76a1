/*
 * Sends updated fast-track contact details for a booking product to the server and reduces the
 * reply to a Result of Unit. The call runs on the injected IO dispatcher. The caller's contact
 * data is mapped into nested request objects and sent through ProductsApi, and any ApiResponse
 * other than Success becomes Result.Error with UpdateFastTrackBooking.Failed.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.ancillaries

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackBooking
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackData
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackUpdateProductData
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackUpdateProductDataContact
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackUpdateRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateFastTrackBookingImpl(
    private val productsApi: ProductsApi,
    private val ioDispatcher: CoroutineDispatcher
) : UpdateFastTrackBooking {
    override suspend fun execute(
        bookingId: Long,
        productId: Int,
        updateFastTrackData: UpdateFastTrackData
    ): Result<Unit> = withContext(ioDispatcher) {
        // Wraps the four contact fields two levels deep inside the request body, with fistName
        // feeding firstName.
        val data = ApiFastTrackUpdateRequest(
            productData = ApiFastTrackUpdateProductData(
                ApiFastTrackUpdateProductDataContact(
                    firstName = updateFastTrackData.fistName,
                    lastName = updateFastTrackData.lastName,
                    email = updateFastTrackData.email,
                    phoneNumber = updateFastTrackData.phoneNumber
                )
            )
        )
        // Exceptions thrown by the request are caught here and handed to getErrorResult with
        // Failed, so execute returns a Result instead of throwing.
        runCatching {
            // HttpError, ResourceConflict and every other non-Success response all map to the same
            // Failed error, so callers cannot tell them apart.
            when (productsApi.updateFastTrackBooking(
                bookingId,
                productId,
                data
            )) {
                is ApiResponse.HttpError -> Result.Error(UpdateFastTrackBooking.Failed)
                is ApiResponse.ResourceConflict -> Result.Error(UpdateFastTrackBooking.Failed)
                is ApiResponse.Success -> Result.Success(Unit)
                else -> Result.Error(UpdateFastTrackBooking.Failed)
            }
        }.getOrElse { e ->
            e.getErrorResult(UpdateFastTrackBooking.Failed)
        }
    }
}
