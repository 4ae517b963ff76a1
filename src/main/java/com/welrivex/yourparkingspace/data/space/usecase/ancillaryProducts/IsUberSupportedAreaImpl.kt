/*
 * Checks whether a location supports the ProminentVariants.UBER_PARK_AND_GO product by searching
 * for that single key at the given coordinates on the IO dispatcher, treating any non-success
 * search result as unsupported.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProminentVariants
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.IsUberSupportedArea
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsUberSupportedAreaImpl(
    private val searchForProducts: SearchForProducts
) : IsUberSupportedArea {

    override suspend fun execute(
        location: LatLng
    ): Boolean = withContext(Dispatchers.IO) {
        // Global products are excluded, so only products tied to this location count, and the
        // currency is fixed to GBP; a successful search that returns an empty list also means
        // unsupported.
        when (
            val result = searchForProducts.execute(
                keys = listOf(ProminentVariants.UBER_PARK_AND_GO.key),
                includeGlobalProducts = false,
                userId = "",
                lat = location.latitude,
                lng = location.longitude,
                currencyCode = "GBP"
            )
        ) {
            is Result.Success -> result.value!!.isNotEmpty()
            else -> false
        }
    }
}
