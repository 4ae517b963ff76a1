/*
 * Declares a suspending purchase of extra products for a booking id. The call takes the calling
 * Fragment and a product request, and returns the purchase response in a Result with Failed as the
 * nested error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.ProductPurchaseResponse

interface PurchaseBookingExtras {

    object Failed : ErrorType()

    suspend fun purchaseExtras(
        fragment: Fragment,
        bookingId: Long,
        request: ApiProductPurchaseRequest
    ): Result<ProductPurchaseResponse>
}
