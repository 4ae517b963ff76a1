/*
 * Builds a lounge time-change check from CheckLoungeDateChangeData and sends it to
 * ProductsApi.checkChangedLoungeTime. It maps the reply onto three outcomes: Success(Unit),
 * InvalidDate or Failed. This method itself does not switch dispatcher, so it runs in the caller's
 * coroutine context.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeCheckChangedTimeProductData
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeCheckChangedTimeRequest
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.CheckLoungeDateChange
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.CheckLoungeDateChangeData
import unnamed.formatDate

/**
 * Asks the products API whether a bought lounge may move to a new arrival time: InvalidDate when it may not, Failed
 * when the API cannot tell.
 */
class CheckLoungeDateChangeImpl(
    private val productsApi: ProductsApi,
) : CheckLoungeDateChange {

    override suspend fun execute(data: CheckLoungeDateChangeData): Result<Unit> = try {
        // variantId is sent as its string form in key. The parking session start and the new
        // lounge arrival time are both formatted with formatDate. The ids are passed through
        // unchanged.
        val request = ApiAirportLoungeCheckChangedTimeRequest(
            id = data.productId,
            key = data.variantId.toString(),
            parkingSessionId = data.bookingId,
            parkingSessionStartsAt = data.startTime.formatDate(),
            productData = ApiAirportLoungeCheckChangedTimeProductData(data.arrivalTime.formatDate()),
            purchasedProductId = data.purchasedProductId,
        )
        // A Success reply is checked for editable. When editable is true the result is
        // Success(Unit), and when it is false the result is InvalidDate. Any non-Success
        // ApiResponse gives Failed, so a refusal can be told apart from a failed call.
        when (val response = productsApi.checkChangedLoungeTime(request)) {
            is ApiResponse.Success ->
                if (response.response.editable) Result.Success(Unit) else Result.Error(CheckLoungeDateChange.InvalidDate)
            else -> Result.Error(CheckLoungeDateChange.Failed)
        }
    } catch (t: Throwable) {
        // Failed is passed as the fallback, so an exception thrown while building or sending the
        // request maps to a Failed-based error.
        t.getErrorResult(CheckLoungeDateChange.Failed)
    }
}
