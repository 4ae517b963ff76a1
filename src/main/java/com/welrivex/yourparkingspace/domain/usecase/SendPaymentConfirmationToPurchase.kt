/*
 * Declares two execute overloads, one for a card purchase request and one for a token purchase
 * request. Both take a space id and emit one Result wrapping a PurchaseResponse through a Single.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.CardPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.TokenPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import io.reactivex.rxjava3.core.Single

interface SendPaymentConfirmationToPurchase {
    fun execute(spaceId: Long, cardPurchaseRequest: CardPurchaseRequest): Single<Result<PurchaseResponse>>
    /**
     * Kotlin picks between the two overloads at compile time from the static type of the request
     * argument.
     */
    fun execute(spaceId: Long, tokenPurchaseRequest: TokenPurchaseRequest): Single<Result<PurchaseResponse>>
}
