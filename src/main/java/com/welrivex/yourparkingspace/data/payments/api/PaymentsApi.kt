/*
 * Declares the contract for fetching a Braintree token as an ApiResponse, in a blocking form and a
 * suspending form.
 */
package com.welrivex.yourparkingspace.data.payments.api

import com.welrivex.yourparkingspace.common.api.ApiResponse

interface PaymentsApi {
    fun getBraintreeToken(): ApiResponse<String>
    suspend fun getBraintreeTokenSuspending(): ApiResponse<String>
}
