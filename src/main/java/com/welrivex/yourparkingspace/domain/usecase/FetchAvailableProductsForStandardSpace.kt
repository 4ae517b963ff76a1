/*
 * Looks up the ancillary products on offer for a standard space, given the space, start date,
 * term, user, location, currency code and an optional price. Unlike the other use cases, it
 * returns a plain list rather than a Result, yet it still declares a Failed error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import java.util.Date

interface FetchAvailableProductsForStandardSpace {

    suspend fun execute(
        spaceDetails: SpaceDetails,
        startDate: Date,
        isLongTerm: Boolean,
        user: User,
        location: LatLng,
        currencyCode: String,
        price: Int?
    ): List<Product>

    object Failed : ErrorType()
}
