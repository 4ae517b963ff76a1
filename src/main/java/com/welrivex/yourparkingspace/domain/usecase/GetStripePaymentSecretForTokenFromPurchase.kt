/*
 * Declares one call that takes a space id and a token purchase request and emits, once through a
 * Single, a Result wrapping a PurchaseResponse.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.TokenPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import io.reactivex.rxjava3.core.Single

interface GetStripePaymentSecretForTokenFromPurchase {
    fun execute(spaceId: Long, tokenPurchaseRequest: TokenPurchaseRequest): Single<Result<PurchaseResponse>>
}
