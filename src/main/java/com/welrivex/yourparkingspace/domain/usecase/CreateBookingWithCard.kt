/*
 * Declares a card purchase for a space: execute takes the space id and a card purchase request and
 * emits, once through a Single, a Result wrapping a PurchaseResponse.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.CardPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import io.reactivex.rxjava3.core.Single

interface CreateBookingWithCard {
    fun execute(spaceId: Long, cardPurchaseRequest: CardPurchaseRequest): Single<Result<PurchaseResponse>>
}
