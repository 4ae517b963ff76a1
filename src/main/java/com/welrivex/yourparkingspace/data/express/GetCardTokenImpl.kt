/*
 * Turns card details into a payment token on the IO dispatcher. It first checks the card through
 * StripeManager and maps each failed check to the matching AddPaymentMethod error. Only a Valid
 * card goes on to token creation, whose token string comes back as Result.Success.
 */
package com.welrivex.yourparkingspace.data.express

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod
import com.welrivex.yourparkingspace.domain.express.GetCardToken
import com.welrivex.yourparkingspace.domain.payments.CardParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCardTokenImpl(private val stripeManager: StripeManager) : GetCardToken {

    override suspend fun execute(params: CardParams): Result<String> =
        withContext(Dispatchers.IO) {
            // The when covers all four validation results. Each invalid case returns from
            // withContext at once, so no token request is ever made for a card that fails the
            // check.
            when (stripeManager.validateCard(
                params.cardNumber,
                params.expiryMonth,
                params.expiryYear,
                params.securityCode
            )) {
                StripeManager.CardValidationResult.InvalidExpiry ->
                    return@withContext Result.Error(AddPaymentMethod.InvalidExpiry)
                StripeManager.CardValidationResult.InvalidNumber ->
                    return@withContext Result.Error(AddPaymentMethod.InvalidNumber)
                StripeManager.CardValidationResult.InvalidSecurityCode ->
                    return@withContext Result.Error(AddPaymentMethod.InvalidSecurityCode)
                // Valid does nothing here and lets execution fall through to the token request
                // below.
                StripeManager.CardValidationResult.Valid -> Unit
            }

            // Every non-success token result collapses into the single generic GetCardToken.Failed.
            when (val tokenResult = stripeManager.createToken(
                params.cardNumber,
                params.expiryMonth,
                params.expiryYear,
                params.securityCode
            )) {
                is StripeManager.TokenResult.Success -> Result.Success(tokenResult.token)
                else -> Result.Error(GetCardToken.Failed)
            }
        }
}
