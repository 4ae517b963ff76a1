/*
 * Drives StandardSpaceProductFetcher with hand-written SearchForProducts and
 * GetPostBookingProductQuotes objects. These record their arguments and return fixed results, and
 * the tests then check which products and variants come out and what was sent.
 * Dispatchers.Unconfined runs the work on the calling thread, and the fakes never suspend, so the
 * recorded lists are complete when execute returns.
 */
package unnamed

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteRequest
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date
import java.util.Locale

/**
 * Extras offered on an existing booking (manage extras): post-parking products for the space,
 * unpriced variants dropped, configurable products first and unquoted, the others with the quoted
 * convenience fee.
 */
@RunWith(AndroidJUnit4::class)
class StandardSpaceProductFetcherTest {
    /**
     * Mutable so that a test can swap in a failure before fetching. A is configurable with one
     * priced variant. B is plain with two priced variants and one unpriced. C has only an unpriced
     * variant and is expected to be dropped entirely.
     */
    private var searchResult: Result<List<Product>> = Result.Success(listOf(
        product("A", configurable = true, variant("A", "a1", 500)),
        product("B", configurable = false, variant("B", "b1", 300), variant("B", "b2", 400), variant("B", "b3", null)),
        product("C", configurable = false, variant("C", "c1", null)),
    ))
    /**
     * Each search appends spaceId, purchaseStage, parkingType, userId and currencyCode in that
     * order, matching the list asserted in the first test.
     */
    private val searches = mutableListOf<List<Any?>>()
    private val quoteRequests = mutableListOf<ApiPostBookingProductQuoteRequest>()

    private val fetcher = StandardSpaceProductFetcher(
        object : SearchForProducts {
            override suspend fun execute(
                count: Int?, keys: List<String>, spaceId: Long?, excludedLocationId: Long?,
                purchaseStage: ProductPurchaseStage?, parkingType: ProductParkingType?,
                includeGlobalProducts: Boolean, parkingStartsAt: Date?, userId: String?,
                lat: Double?, lng: Double?, currencyCode: String?
            ): Result<List<Product>> {
                searches += listOf(spaceId, purchaseStage, parkingType, userId, currencyCode)
                return searchResult
            }
        },
        object : GetPostBookingProductQuotes {
            override suspend fun execute(request: ApiPostBookingProductQuoteRequest): Result<List<ProductVariantQuote>> {
                quoteRequests += request
                // Only b1 is quoted, with a fee of 0.75. b2 gets no quote, which is why its
                // convenienceFeePrice is expected to be null.
                return Result.Success(listOf(ProductVariantQuote("B", "b1", 3.0, 0.75)))
            }
        },
        Dispatchers.Unconfined
    )

    private fun fetch() = runBlocking {
        // isLongTerm true is what the expected PreBookRecurring parking type follows from. The
        // price 1250 is expected to reach the quote request as parkingPrice.
        fetcher.execute(SPACE, Date(0), isLongTerm = true, user = USER, location = LatLng(51.5, -0.1), currencyCode = "EUR", price = 1250)
    }

    @Test
    fun configurableProductsComeFirstAndOthersGetTheirQuotedFee() {
        val products = fetch()

        // 41 is the id of SPACE, and "7" is the id of USER passed on as a string.
        assertEquals(listOf(41L, ProductPurchaseStage.PostParking, ProductParkingType.PreBookRecurring, "7", "EUR"), searches.single())
        assertEquals(listOf("A", "B"), products.map { it.id })
        // A keeps its variant, but its price of 500 is expected to be cleared, since configurable
        // products are not quoted here.
        assertNull(products[0].variants.single().price)
        assertEquals(listOf("b1", "b2"), products[1].variants.map { it.key })
        // b3 had no price and is dropped. b1 takes its quoted fee of 0.75.
        assertEquals(listOf(0.75, null), products[1].variants.map { it.convenienceFeePrice })
        val quoted = quoteRequests.single().products.single()
        // Only product B goes into the quote request. Its currency, price and space id come from
        // the fetch arguments.
        assertEquals(listOf("B", "EUR", 1250, 41L), listOf(quoted.id, quoted.currency, quoted.parkingPrice, quoted.spaceId))
    }

    @Test
    fun aFailedSearchOffersNothing() {
        // A search error is expected to give an empty list and no quote request, not an error.
        searchResult = Result.Error(SearchForProducts.Failed)
        assertTrue(fetch().isEmpty())
        assertTrue(quoteRequests.isEmpty())
    }

    private companion object {
        /**
         * Among its fields, only the id 41 is checked by the tests.
         */
        val SPACE = SpaceDetails(
            id = 41, title = "Space 41", description = "", quoteFromThirdPartyProvider = false, siteId = 0,
            allowPhonePreBookings = false, postPayAnpr = false, currency = Currency(), images = emptyList(),
            ltPricingType = "", ltSeasonPricing = emptyList(), maxSessions = 1, spaceType = "",
            customIntervalEnabled = false, customIntervals = emptyList(),
        )
        val USER = User(id = 7, firstName = "Ann", lastName = "Lee", email = "ann@example.com")

        fun product(id: String, configurable: Boolean, vararg variants: ProductVariant) = Product(
            id = id, key = "key-$id", name = id, description = "", parkingType = emptyList(),
            variants = variants.toList(), additionalInfo = null, maxSelectableVariants = null,
            style = null, configurable = configurable, links = null
        )

        /**
         * A given amount is wrapped as a GBP MonetaryValue in Locale.UK. null leaves the variant
         * without a price.
         */
        fun variant(productId: String, key: String, pence: Int?) = ProductVariant(
            productId = productId, productName = productId, key = key, name = key, description = "",
            price = pence?.let { MonetaryValue(it, "GBP", Locale.UK) }, fromPrice = null, status = "",
            imageUrls = null, selectedByDefault = false
        )
    }
}
