/*
 * Implements product search by passing every filter unchanged to the products API on the given
 * dispatcher and turning its reply into a domain result. A successful API result becomes a success
 * that carries its value. Any other API result becomes the search-failed error. A thrown exception
 * is converted by getErrorResult, which receives that same failure.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProductSearchUseCaseImpl(
    private val productsApi: AncillaryProductsApi,
    private val ioDispatcher: CoroutineDispatcher
) : SearchForProducts {
    override suspend fun execute(
        networkGroupId: Int?,
        types: List<String>?,
        accountId: Long?,
        bookingId: Long?,
        purchaseStage: ProductPurchaseStage,
        parkingType: ProductParkingType?,
        paid: Boolean,
        date: Date?,
        airport: String?,
        latitude: Double?,
        longitude: Double?,
        vehicleRegistration: String?
    ): Result<List<Product>> {
        // Running on the injected dispatcher keeps the API call off the caller's thread; the
        // caller suspends until the result comes back.
        return withContext(ioDispatcher) {
            return@withContext try {
                // Only ApiResult2.Success counts as success; every other variant becomes the same
                // failure, and its details are discarded.
                when (val productsApiResult = productsApi.searchProducts(
                    networkGroupId = networkGroupId,
                    types = types,
                    accountId = accountId,
                    bookingId = bookingId,
                    purchaseStage = purchaseStage,
                    parkingType = parkingType,
                    paid = paid,
                    date = date,
                    airport = airport,
                    latitude = latitude,
                    longitude = longitude,
                    vehicleRegistration = vehicleRegistration
                )) {
                    is ApiResult2.Success -> Result.Success(productsApiResult.value)
                    else -> Result.Error(SearchForProducts.Failed)
                }
            } catch (e: Throwable) {
                e.getErrorResult(SearchForProducts.Failed)
            }
        }
    }
}
