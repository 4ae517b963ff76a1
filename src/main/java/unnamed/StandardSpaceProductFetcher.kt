/*
 * Loads the ancillary products that can be bought after parking on a standard space, with quote
 * fees attached where available. execute runs on the IO dispatcher. It searches for products,
 * prunes and pre-configures them through the domain list extensions, and splits them by the
 * configurable flag. All non-configurable products go into one quote request, and each matched
 * quote's convenience fee is copied onto the variant with the same key. A non-success search or
 * any thrown exception yields an empty list.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductQuote
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.addDefaultConfigurations
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.clearConfigurableProductPrices
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeNonPurchaseableVariants
import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote
import com.welrivex.yourparkingspace.domain.usecase.FetchAvailableProductsForStandardSpace
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

class StandardSpaceProductFetcher(
    private val searchForProducts: SearchForProducts,
    private val searchForProductQuotes: GetPostBookingProductQuotes,
    private val ioDispatcher: CoroutineDispatcher
) : FetchAvailableProductsForStandardSpace {

    override suspend fun execute(
        spaceDetails: SpaceDetails,
        startDate: Date,
        isLongTerm: Boolean,
        user: User,
        location: LatLng,
        currencyCode: String,
        price: Int?
    ): List<Product> = withContext(ioDispatcher) {
        // runCatching turns an exception from the use cases or list transforms into an empty list.
        // The early return@withContext leaves directly, without reaching getOrElse.
        return@withContext runCatching {
            // The as? cast maps any result other than Result.Success to null, and the elvis then
            // returns an empty list.
            val response = searchForProducts.execute(
                parkingType = if (isLongTerm) {
                    ProductParkingType.PreBookRecurring
                } else {
                    null
                },
                parkingStartsAt = startDate,
                userId = user.id.toString(),
                lat = location.latitude,
                lng = location.longitude,
                currencyCode = currencyCode,
                spaceId = spaceDetails.id,
                purchaseStage = ProductPurchaseStage.PostParking
            ) as? com.welrivex.yourparkingspace.auth.domain.models.Result.Success<List<Product>>
                ?: return@withContext emptyList()

            // Unpurchasable variants are dropped and configurable prices cleared before defaults
            // are added. partition keeps the original order within each group.
            val products = response.value.orEmpty()
                .removeNonPurchaseableVariants()
                .clearConfigurableProductPrices()
                .addDefaultConfigurations(spaceDetails, startDate, user)
                .partition { it.configurable }

            val (configurable, nonConfigurable) = products

            // Receives the non-configurable products in their final form. It stays empty when
            // there is nothing to quote or the quote call does not succeed.
            val configured = mutableListOf<Product>()
            if (nonConfigurable.isNotEmpty()) {
                // One request covers every non-configurable product, each with the space, start
                // date, currency and the optional parking price.
                val productQuoteRequest = ApiPostBookingProductQuoteRequest(
                    products = nonConfigurable.map {
                        ApiProductQuote(
                            spaceId = spaceDetails.id,
                            key = it.key,
                            parkingStartAt = startDate,
                            id = it.id,
                            currency = currencyCode,
                            parkingPrice = price
                        )
                    }
                )

                // A non-success quote result becomes null here instead of throwing.
                val quotes = searchForProductQuotes.execute(productQuoteRequest) as?
                        com.welrivex.yourparkingspace.auth.domain.models.Result.Success<List<ProductVariantQuote>>

                // Without quotes only the configurable products are returned
                if (quotes != null) {
                    // Each product takes the first quote whose productId matches. With no match,
                    // or a null quote list, the product is added unchanged.
                    nonConfigurable.forEach { product ->
                        quotes.value?.find { it.productId == product.id }?.let { quote ->
                            configured.add(
                                product.copy(
                                    variants = product.variants.map {
                                        // Only the variant whose key equals the quote's key gets
                                        // the fee. Example: product 7 has variants a and b, and
                                        // the quote is for product 7, key b, fee 150; only b
                                        // receives convenienceFeePrice 150.
                                        if (quote.key == it.key) {
                                            it.copy(convenienceFeePrice = quote.convenienceFee)
                                        } else {
                                            it
                                        }
                                    }
                                )
                            )
                        } ?: configured.add(product)
                    }
                }
            }

            // Configurable products come first, followed by the quoted non-configurable ones in
            // their original order.
            return@withContext configurable + configured

        }.getOrElse { emptyList() }
    }
}
