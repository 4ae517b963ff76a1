/*
 * Searches the products API for ancillary products that match a set of optional filters and wraps
 * the outcome in a domain Result. The filters cover count, space, excluded location, purchase
 * stage, parking type, start time, user and coordinates. Every argument is passed unchanged to the
 * API call, which runs on the IO dispatcher. A non-success response is turned into a thrown
 * exception, so it reaches the same catch block as any exception from the call itself. That catch
 * block converts the throwable with getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class SearchForProductsImpl(
    private val productsApi: ProductsApi
) : SearchForProducts {

    override suspend fun execute(
        count: Int?,
        keys: List<String>,
        spaceId: Long?,
        excludedLocationId: Long?,
        purchaseStage: ProductPurchaseStage?,
        parkingType: ProductParkingType?,
        includeGlobalProducts: Boolean,
        parkingStartsAt: Date?,
        userId: String?,
        lat: Double?,
        lng: Double?,
        currencyCode: String?
    ): Result<List<Product>> =
        withContext(Dispatchers.IO) {
            try {
                // Only ApiResponse.Success yields the product list. Every other response kind
                // throws a plain Exception, which carries none of that response's details.
                when (val response = productsApi.searchForProducts(
                    count = count,
                    keys = keys,
                    spaceId = spaceId,
                    excludedLocationId = excludedLocationId,
                    purchaseStage = purchaseStage,
                    parkingType = parkingType,
                    includeGlobalProducts = includeGlobalProducts,
                    parkingStartsAt = parkingStartsAt,
                    userId = userId,
                    lat = lat,
                    lng = lng,
                    currencyCode = currencyCode
                )
                ) {
                    is ApiResponse.Success -> Result.Success(
                        response.response
                    )
                    else -> throw Exception()
                }
            } catch (e: Throwable) {
                // Catching Throwable covers both the deliberate throw above and any throwable
                // raised by the API call, and the choice of error type is left to getErrorResult.
                e.getErrorResult()
            }
        }
}
