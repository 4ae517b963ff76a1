/*
 * Sends a lounge booking update to ProductsApi and folds each outcome, including thrown errors,
 * into a Result.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeUpdateProductData
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeUpdateProductDataContact
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeUpdateRequest
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.UpdateAirportLoungeBooking
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.UpdateAirportLoungeData
import unnamed.formatDate

/**
 * Saves a bought lounge's new arrival time and lead passenger; a refusal keeps the server's message.
 */
class UpdateAirportLoungeBookingImpl(
    private val productsApi: ProductsApi,
) : UpdateAirportLoungeBooking {

    override suspend fun execute(bookingId: Long, productId: Int, updateData: UpdateAirportLoungeData): Result<Unit> = try {
        // Contact fields are copied one to one from updateData, in the order first name, last
        // name, email, phone.
        val contact = with(updateData) { ApiAirportLoungeUpdateProductDataContact(firstName, lastName, email, phoneNumber) }
        val request = ApiAirportLoungeUpdateRequest(
            productData = ApiAirportLoungeUpdateProductData(updateData.arrivalTime.formatDate(), contact)
        )
        // A success body fails only when its success flag is false, so a missing flag counts as
        // success. Example: success=false with message "Lounge full" gives
        // ErrorWithMessage("Lounge full"), while success=false with no message gives Failed. A
        // ResourceConflict passes its server message through, and every other response type gives
        // Failed.
        when (val response = productsApi.updateAirportLoungeBooking(bookingId, productId, request)) {
            is ApiResponse.Success -> if (response.response.success != false) {
                Result.Success(Unit)
            } else {
                Result.Error(response.response.message?.let { ErrorWithMessage(it) } ?: UpdateAirportLoungeBooking.Failed)
            }
            is ApiResponse.ResourceConflict -> Result.Error(ErrorWithMessage(response.message))
            else -> Result.Error(UpdateAirportLoungeBooking.Failed)
        }
    } catch (t: Throwable) {
        // Any throwable from building the request or making the call is turned into a Result by
        // getErrorResult, which is given Failed.
        t.getErrorResult(UpdateAirportLoungeBooking.Failed)
    }
}
