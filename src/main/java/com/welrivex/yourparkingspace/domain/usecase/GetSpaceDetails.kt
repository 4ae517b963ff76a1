/*
 * Loads space details by a Long id. Upsell eligibility is left out unless the caller requests it,
 * and Failed is the declared error.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

interface GetSpaceDetails {
    suspend fun execute(id: Long, includeIsUpsellEligible: Boolean = false): Result<SpaceDetails>

    object Failed : ErrorType()
}
