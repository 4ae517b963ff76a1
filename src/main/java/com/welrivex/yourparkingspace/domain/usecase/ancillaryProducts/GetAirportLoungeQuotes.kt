/*
 * Declares a suspending lookup of lounge quotes for an arrival time and party size, returning a
 * list of quotes or Failed.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import java.util.Date

interface GetAirportLoungeQuotes {

    object Failed : ErrorType()

    /**
     * airportCode may be null here, unlike in GetFastTrackQuotes.
     */
    suspend fun execute(
        airportCode: String?,
        loungeArrivalTime: Date,
        numAdults: Int,
        numChildren: Int,
        numInfants: Int
    ): Result<List<AirportLoungeQuote>>

}
