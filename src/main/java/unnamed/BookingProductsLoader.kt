/*
 * Loads the purchased product variants of a booking from bookingApi and, for variants keyed
 * UBER_PARK_AND_GO, fills pickup and drop-off addresses by reverse geocoding their coordinates.
 * execute runs on ioDispatcher. A successful ApiResult goes through the address pass into
 * Result.Success, any other result becomes Failed, and thrown errors go through getErrorResult.
 * Geocoded text is reshaped so the postcode sits on its own line.
 */
package unnamed

import android.location.Address
import android.location.Geocoder
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class BookingProductsLoader(
    private val bookingApi: BookingApi,
    private val geocoder: Geocoder,
    private val ioDispatcher: CoroutineDispatcher,
) : GetBookingProducts {
    override suspend fun execute(bookingId: Long): Result<List<PurchasedProductVariantFull>> = withContext(ioDispatcher) {
        try {
            when (val response = bookingApi.getBookingProducts(bookingId)) {
                is ApiResult.Success -> Result.Success(response.data.updateUberLocationAddresses())
                else -> Result.Error(GetBookingProducts.Failed)
            }
        } catch (e: Throwable) {
            getErrorResult(e, GetBookingProducts.Failed)
        }
    }

    private suspend fun List<PurchasedProductVariantFull>?.updateUberLocationAddresses(): List<PurchasedProductVariantFull> = withContext(ioDispatcher) {
        // A null list from the API yields an empty success rather than an error.
        val variants = this@updateUberLocationAddresses ?: return@withContext emptyList()

        // Skips the mapping pass entirely when no variant has the UBER_PARK_AND_GO key.
        if (variants.none { it.variantKey == ApiResponseProductData.VariantType.UBER_PARK_AND_GO.key }) {
            return@withContext variants
        }

        return@withContext variants.map { variant ->
            if (variant.variantKey != ApiResponseProductData.VariantType.UBER_PARK_AND_GO.key) {
                return@map variant
            }

            // A matching key whose productData is not PurchasedUberProductData is kept unchanged.
            val locationData = variant.productData as? PurchasedProductData.PurchasedUberProductData ?: return@map variant

            // Geocoder lookup asks for at most one result; a null or empty result sets the address
            // to null, replacing any previous value.
            val pickupAddress = geocoder.getFromLocation(
                locationData.pickUp.lat,
                locationData.pickUp.lng,
                1
            )?.firstOrNull()?.formatAddress()

            val dropOffAddress = geocoder.getFromLocation(
                locationData.dropOff.lat,
                locationData.dropOff.lng,
                1
            )?.firstOrNull()?.formatAddress()

            // Nested copies return a new variant and leave the fetched one unmodified.
            variant.copy(
                productData = locationData.copy(
                    pickUp = locationData.pickUp.copy(address = pickupAddress),
                    dropOff = locationData.dropOff.copy(address = dropOffAddress)
                )
            )
        }
    }

    // Keeps the address text before the postcode and puts the postcode on its own line.
    private fun Address.formatAddress(): String {
        val addressText = getAddressLine(0)
        Timber.d("Geocoder address: $addressText")
        return if (postalCode == null) {
            addressText
        } else {
            // Example: "12 High St, London SW1A 1AA, UK" with postcode "SW1A 1AA" becomes "12 High
            // St, London " and "SW1A 1AA" on the next line; if the postcode is absent from the
            // text, the whole text is kept and the postcode is appended below it.
            addressText.split(postalCode)
                .take(1)
                .toMutableList()
                .apply { add(postalCode) }
                .joinToString("\n")
        }
    }
}
