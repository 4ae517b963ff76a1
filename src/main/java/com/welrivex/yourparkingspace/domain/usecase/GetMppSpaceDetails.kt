/*
 * Loads MppSpaceDetails by a String id, where GetSpaceDetails takes a Long, and returns them in a
 * Result with Failed as error.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails

interface GetMppSpaceDetails {
    suspend fun execute(id: String): Result<MppSpaceDetails>
    object Failed : ErrorType()
}
