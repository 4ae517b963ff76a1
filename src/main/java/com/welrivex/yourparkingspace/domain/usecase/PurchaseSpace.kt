/*
 * Declares a suspending purchase of a space by id with two overloads, one taking a card request
 * and one a token request, and both return a PurchaseResponse Result.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.CardPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.TokenPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse

interface PurchaseSpace {

    object Failed : ErrorType()

    suspend fun execute(
        spaceId: Long,
        cardPurchaseRequest: CardPurchaseRequest
    ): Result<PurchaseResponse>

    /**
     * Overload resolution picks this variant when the argument's static type is
     * TokenPurchaseRequest.
     */
    suspend fun execute(
        spaceId: Long,
        tokenPurchaseRequest: TokenPurchaseRequest
    ): Result<PurchaseResponse>
}
