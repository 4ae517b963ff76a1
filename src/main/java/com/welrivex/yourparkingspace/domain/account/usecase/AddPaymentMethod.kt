/*
 * Declares the card-adding contract: execute stores card details and returns a StoreCardResponse.
 * setupCard starts setup from a fragment with a secret, handleSetupIntent handles the returned
 * Intent, and the id and secret given to onSuccess match the inputs addAuthenticatedCard takes.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import android.content.Intent

import androidx.fragment.app.Fragment

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.payments.StoreCardResponse

import com.welrivex.yourparkingspace.domain.payments.CardParams

interface AddPaymentMethod {

    suspend fun execute(params: CardParams): Result<StoreCardResponse>

    fun setupCard(fragment: Fragment, secret: String)

    /**
     * Both callbacks are optional and default to null. onSuccess receives the setup intent's id
     * and client secret.
     */
    fun handleSetupIntent(requestCode: Int, data: Intent?, onSuccess: ((setupId: String, setupSecret: String) -> Unit)? = null, onFailure: (() -> Unit)? = null)

    suspend fun addAuthenticatedCard(id: String, secret: String): Result<StoreCardResponse>

    /**
     * These are the error types a Result can carry: the first two mark a failed add, and the last
     * three mark a rejected card number, expiry or security code.
     */
    object AddCardFailed: ErrorType()
    object AddAuthenticatedCardFailed: ErrorType()
    object InvalidNumber: ErrorType()
    object InvalidExpiry: ErrorType()
    object InvalidSecurityCode: ErrorType()
}
