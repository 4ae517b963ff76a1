/*
 * Declares deleting a payment card by its integer id; success carries Unit and failure may carry
 * Failed.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface DeletePaymentCard {
    suspend fun execute(id: Int): Result<Unit>

    object Failed : ErrorType()
}
