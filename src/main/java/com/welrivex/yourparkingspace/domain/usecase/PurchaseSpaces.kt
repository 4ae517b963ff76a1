/*
 * Declares payment and booking steps for a space, each suspending and returning a Result with
 * Failed as the shared error type. makeTokenPayment and makeCardPayment return a
 * CardPurchaseResponse, while bookSpaceWithToken and both confirmation overloads return a
 * PurchaseResponse. The confirmation overloads take a request code, a nullable Intent and the
 * reservation ids, and identify the payment either by card id or by biller and token.
 */
package com.welrivex.yourparkingspace.domain.usecase

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.AuthenticationResponse
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.purchase.CardPurchaseResponse
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse

interface PurchaseSpaces {

    object Failed : ErrorType()

    suspend fun makeTokenPayment(
        fragment: Fragment,
        spaceId: Long,
        biller: String,
        token: String,
        reservationRequest: ReservationRequest
    ): Result<CardPurchaseResponse>

    suspend fun makeCardPayment(
        fragment: Fragment,
        spaceId: Long,
        cardId: Long,
        reservationRequest: ReservationRequest
    ): Result<CardPurchaseResponse>

    suspend fun bookSpaceWithToken(
        fragment: Fragment,
        spaceId: Long,
        biller: String,
        token: String,
        deviceData: String,
        reservationRequest: ReservationRequest
    ): Result<PurchaseResponse>

    /**
     * Both callbacks default to null and both flags default to false, so a minimal call supplies
     * only the five leading arguments.
     */
    suspend fun bookSpaceOnStripePaymentConfirmation(
        requestCode: Int,
        data: Intent?,
        spaceId: Long,
        cardId: Long,
        reservationIds: List<Long>,
        onPaymentSuccess: ((AuthenticationResponse) -> Unit)? = null,
        onPaymentFailure: (() -> Unit)? = null,
        bookNow: Boolean = false,
        skipAvailability: Boolean = false
    ): Result<PurchaseResponse>

    /**
     * The suppression silences a long-parameter-list static-analysis rule for this ten-parameter
     * overload. Biller and token in place of cardId tell it apart from the card variant, so a
     * minimal call needs six arguments.
     */
    @Suppress("LongParameterList")
    suspend fun bookSpaceOnStripePaymentConfirmation(
        requestCode: Int,
        data: Intent?,
        spaceId: Long,
        biller: String,
        token: String,
        reservationIds: List<Long>,
        onPaymentSuccess: ((AuthenticationResponse) -> Unit)? = null,
        onPaymentFailure: (() -> Unit)? = null,
        bookNow: Boolean = false,
        skipAvailability: Boolean = false
    ): Result<PurchaseResponse>
}
