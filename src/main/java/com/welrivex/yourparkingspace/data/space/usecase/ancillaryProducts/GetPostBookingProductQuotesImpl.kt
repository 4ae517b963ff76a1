/*
 * Fetches post-booking product variant quotes from ProductsApi and turns the reply into a Result:
 * the quote list on success, or an ErrorWithMessage on a resource conflict.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes

class GetPostBookingProductQuotesImpl(
    private val productsApi: ProductsApi
) : GetPostBookingProductQuotes {

    /**
     * Every other ApiResponse variant, HttpError included since it has no branch here, is thrown
     * as a plain Exception. It then goes through the same catch as real throwables, so
     * getErrorResult decides the error in both cases.
     */
    override suspend fun execute(request: ApiPostBookingProductQuoteRequest): Result<List<ProductVariantQuote>> {
        return try {
            when (val response = productsApi.getPostBookingProductQuotes(request)) {
                is ApiResponse.Success -> Result.Success(response.response)
                is ApiResponse.ResourceConflict -> Result.Error(ErrorWithMessage(response.message))
                else -> throw Exception()
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }
}
