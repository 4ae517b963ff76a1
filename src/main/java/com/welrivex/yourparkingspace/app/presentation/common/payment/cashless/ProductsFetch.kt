/*
 * Looks up the ancillary products a space offers for purchase together with parking, for a given
 * parking type.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts

suspend fun fetchSpaceProducts(
    searchForProducts: SearchForProducts,
    spaceId: Long,
    parkingType: ProductParkingType
): Result<List<Product>> {
    // The purchase stage is fixed to WithParking, and the use case's Result, success or failure,
    // is returned as is.
    return searchForProducts.execute(
        spaceId = spaceId,
        purchaseStage = ProductPurchaseStage.WithParking,
        parkingType = parkingType
    )
}
