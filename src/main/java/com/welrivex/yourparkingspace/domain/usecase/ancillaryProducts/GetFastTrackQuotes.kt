/*
 * Declares a suspending lookup of fast-track quotes for an airport and departure date, returning a
 * list of quotes or Failed.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.FastTrackQuote
import java.util.Date

interface GetFastTrackQuotes {

    object Failed : ErrorType()

    /**
     * airportCode cannot be null, and this takes no infant count, unlike GetAirportLoungeQuotes.
     */
    suspend fun execute(
        airportCode: String,
        departureDate: Date,
        numAdults: Int,
        numChildren: Int
    ): Result<List<FastTrackQuote>>

}
