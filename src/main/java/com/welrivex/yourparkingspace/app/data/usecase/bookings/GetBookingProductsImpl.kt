/*
 * Fetches the products bought with a booking and, for Uber park-and-go items, replaces pickup and
 * drop-off coordinates with geocoded address text. execute makes the API call and hands the
 * payload to updateUberLocationAddresses, which reverse-geocodes each location and formats the
 * first match through format. Any failure, including a non-success response, is returned as the
 * Result from getErrorResult rather than thrown.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import android.location.Address
import android.location.Geocoder
import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetBookingProductsImpl(
    private val bookingApi: BookingApi,
    private val geocoder: Geocoder
) : GetBookingProducts {

    override suspend fun execute(bookingId: Long): Result<List<PurchasedProductVariantFull>> =
        withContext(Dispatchers.IO) {
            try {
                val response = bookingApi.getBookingProducts(bookingId)
                // Any response other than Success is turned into an exception, so it takes the
                // same catch path and getErrorResult as network failures.
                if (response !is ApiResponse.Success) throw Exception()
                Result.Success(updateUberLocationAddresses(response.response))
            }
            catch (t: Throwable) {
                t.getErrorResult()
            }
        }

    /**
     * Converts raw Uber location data containing lat/lng to include proper address strings.
     */
    private suspend fun updateUberLocationAddresses(list: List<PurchasedProductVariantFull>?) =
        withContext(Dispatchers.IO) {
            // A null payload becomes an empty list, so the caller still receives Result.Success.
            list ?: return@withContext emptyList<PurchasedProductVariantFull>()

            val uberKey = ApiResponseProductData.ProductKind.UBER_PARK_AND_GO.key
            // Drop early if no Uber to process
            if (list.none { it.variantKey == uberKey }) list
            else list.map {
                if (it.variantKey != uberKey) it else {
                    // An item with the Uber key whose data is not the Uber type is returned
                    // unchanged instead of failing.
                    val data = it.productData as? PurchasedProductData.PurchasedUberProductData
                        ?: return@map it

                    // Each location gets its own blocking reverse-geocode asking for at most one
                    // match; its address becomes null when the geocoder returns null or an empty
                    // list.
                    it.copy(
                        productData = data.copy(
                            pickUp = data.pickUp.copy(
                                address = geocoder
                                    .getFromLocation(
                                        data.pickUp.lat,
                                        data.pickUp.lng,
                                        1
                                    )
                                    ?.firstOrNull()
                                    ?.run(::format)
                            ),
                            dropOff = data.dropOff.copy(
                                address = geocoder
                                    .getFromLocation(
                                        data.dropOff.lat,
                                        data.dropOff.lng,
                                        1
                                    )
                                    ?.firstOrNull()
                                    ?.run(::format)
                            )
                        )
                    )
                }

            }
        }

    /**
     * Format a geocoder address, putting the postcode on its own line
     *
     * Format:
     * "<address text before the postcode>\n
     * <postcode>"
     */
    private fun format(address: Address): String {
        val full = address.getAddressLine(0)

        Timber.d("Geocoder address: $full")

        val postCode = address.postalCode

        if (postCode == null)
            return full

        // Text before the first occurrence of the postcode is kept and text after it is dropped:
        // "1 High St, Town AB1 2CD, UK" with postcode "AB1 2CD" becomes "1 High St, Town " plus a
        // newline plus "AB1 2CD". If the line does not contain the postcode, the whole line is
        // kept and the postcode is added on a new line.
        return full
            .split(postCode)
            .take(1)
            .toMutableList()
            .apply {
                add(postCode)
            }
            .joinToString("\n")
    }
}
