/*
 * Declares a suspending use case that loads an MppTariff by id and returns a Result, with Failed
 * as its error type.
 */
package com.welrivex.yourparkingspace.domain.usecase.mpp

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff

interface GetMppTariff {
    object Failed : ErrorType()

    suspend fun execute(id: String): Result<MppTariff>
}
