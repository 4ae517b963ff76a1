/*
 * Declares a suspending product search that returns a list of Product values or Failed.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import java.util.Date

interface SearchForProducts {

    object Failed : ErrorType()

    /**
     * The first eight filters have defaults (null, an empty key list, or true for global
     * products), so callers can omit them. The last four have no default and must always be
     * passed, even as null. The annotation silences a lint rule on parameter count.
     */
    @Suppress("LongParameterList")
    suspend fun execute(
        count: Int? = null,
        keys: List<String> = emptyList(),
        spaceId: Long? = null,
        excludedLocationId: Long? = null,
        purchaseStage: ProductPurchaseStage? = null,
        parkingType: ProductParkingType? = null,
        includeGlobalProducts: Boolean = true,
        parkingStartsAt: Date? = null,
        userId: String?,
        lat: Double?,
        lng: Double?,
        currencyCode: String?
    ): Result<List<Product>>

}
