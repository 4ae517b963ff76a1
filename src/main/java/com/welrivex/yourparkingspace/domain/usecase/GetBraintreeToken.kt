/*
 * Retrieves a Braintree token as a string inside a Result, with Failed as its declared error.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface GetBraintreeToken {
    suspend fun execute(): Result<String>

    object Failed : ErrorType()
}
