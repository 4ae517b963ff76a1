/*
 * Books parking spaces on an IO dispatcher by reserving them and then sending a card or token
 * purchase for the reservation IDs that come back. makeCardPayment and makeTokenPayment both go
 * through the private reserveSpace helper, build a request, and call purchaseSpace. When that
 * purchase reports requiresAction, they start Stripe confirmation and return the reservation IDs
 * with no data. The caller must then pass those IDs, with the activity result, to the matching
 * bookSpaceOnStripePaymentConfirmation overload to finish the purchase. bookSpaceWithToken
 * reserves and buys in one pass using a payment method ID the caller already holds.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.AuthenticationResponse
import com.welrivex.yourparkingspace.data.space.api.models.CardPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.Reservation
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.TokenPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.CardPurchaseResponse
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpace
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import com.welrivex.yourparkingspace.domain.usecase.ReserveSpace
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every public method runs its body inside withContext(ioDispatcher), so callers may invoke these
 * from the main thread.
 */
class PurchaseSpacesImpl(
    private val reserveSpace: ReserveSpace,
    private val purchaseSpace: PurchaseSpace,
    private val stripeManager: StripeManager,
    private val ioDispatcher: CoroutineDispatcher
): PurchaseSpaces {

    /**
     * Card half of the two-step Stripe flow, using the reservation IDs that makeCardPayment
     * returned when the purchase required action.
     */
    override suspend fun bookSpaceOnStripePaymentConfirmation(
        requestCode: Int,
        data: Intent?,
        spaceId: Long,
        cardId: Long,
        reservationIds: List<Long>,
        onPaymentSuccess: (AuthenticationResponse) -> Unit,
        onPaymentFailure: () -> Unit,
        bookNow: Boolean,
        skipAvailability: Boolean
    ): Result<PurchaseResponse> = withContext(ioDispatcher) {
        // This check runs before the Stripe result is read, so an empty list fails without
        // consulting stripeManager.
        if (reservationIds.isEmpty()) return@withContext Result.Error(PurchaseSpaces.Failed)

        // Result of the Stripe authentication started by an earlier purchase
        val stripePaymentInfo =
            stripeManager.handlePaymentIntentResult(requestCode, data)
        // Because this Elvis returns, stripePaymentInfo is smart-cast to non-null below and can be
        // sent as paymentMethodId.
        stripePaymentInfo ?: return@withContext Result.Error(PurchaseSpaces.Failed)

        // One ID goes in the single reservationId field; several go in a list. For [42] the
        // request gets reservationId = 42, and for [42, 43] it gets reservations =
        // [Reservation(42), Reservation(43)] with no reservationId passed.
        val cardPurchaseRequest = if (reservationIds.size == 1) {
            CardPurchaseRequest(
                cardId = cardId,
                reservationId = reservationIds.first(),
                bookNow = bookNow,
                skipAvailability = skipAvailability,
                paymentMethodId = stripePaymentInfo
            )
        } else {
            CardPurchaseRequest(
                cardId  = cardId,
                bookNow = bookNow,
                skipAvailability = skipAvailability,
                paymentMethodId = stripePaymentInfo,
                reservations = reservationIds.map { reservationId ->
                    Reservation(reservationId)
                }
            )
        }

        // The purchase Result is returned as-is, so a response that again requires action is not
        // routed back to Stripe here.
        purchaseSpace.execute(spaceId, cardPurchaseRequest)
    }

    override suspend fun bookSpaceWithToken(
        fragment: Fragment,
        spaceId: Long,
        biller: String,
        token: String,
        paymentMethodId: String,
        reservationRequest: ReservationRequest
    ): Result<PurchaseResponse> = withContext(ioDispatcher) {
        // A reservation failure keeps its error type and no purchase is attempted.
        return@withContext when (val response = reserveSpace(
            spaceId,
            reservationRequest
        )) {
            is Result.Error -> Result.Error(response.type)
            is Result.Success -> {
                val reservationIds = response.value
                // Safe to call first() because reserveSpace only succeeds with a non-empty list.
                val tokenPurchaseRequest = if (reservationIds.size == 1) {
                    TokenPurchaseRequest(
                        biller = biller,
                        token = token,
                        reservationId = reservationIds.first(),
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability,
                        paymentMethodId = paymentMethodId
                    )
                } else {
                    TokenPurchaseRequest(
                        biller = biller,
                        token = token,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability,
                        paymentMethodId = paymentMethodId,
                        reservations = reservationIds.map { reservationId ->
                            Reservation(reservationId)
                        }
                    )
                }

                // The caller-supplied paymentMethodId is sent directly, and this path has no
                // requiresAction or Stripe handling.
                purchaseSpace.execute(spaceId, tokenPurchaseRequest)
            }
        }
    }

    /**
     * Turns the reserve use case's reservations into their IDs. A success with zero reservations
     * becomes ReserveSpace.Failed, which is what lets every caller assume at least one ID.
     */
    private suspend fun reserveSpace(
        spaceId: Long,
        reservationRequest: ReservationRequest
    ): Result<List<Long>> {
        when (val response = reserveSpace.execute(
            spaceId,
            reservationRequest
        )) {
            is Result.Error -> {
                return Result.Error(response.type)
            }
            is Result.Success -> {
                // Only the reservationId of each reservation is kept; any other reservation fields
                // are dropped here.
                val reservationIds = response.value.map { reservation -> reservation.reservationId }
                return if (reservationIds.isNotEmpty())
                    Result.Success(
                        reservationIds
                    )
                else
                    Result.Error(
                        ReserveSpace.Failed
                    )
            }
        }
    }

    override suspend fun makeCardPayment(
        fragment: Fragment,
        spaceId: Long,
        cardId: Long,
        reservationRequest: ReservationRequest
    ): Result<CardPurchaseResponse> = withContext(ioDispatcher) {
        // On error the type is rewrapped, because the helper's Result<List<Long>> cannot be
        // returned as Result<CardPurchaseResponse>.
        return@withContext when (val response = reserveSpace(
            spaceId,
            reservationRequest
        )) {
            is Result.Error -> Result.Error(response.type)
            is Result.Success -> {
                val reservationIds = response.value
                // Same single-versus-list split as the other builders, but with no payment method,
                // since Stripe has not been involved yet.
                val cardPurchaseRequest = if (reservationIds.size == 1) {
                    CardPurchaseRequest(
                        cardId = cardId,
                        reservationId = reservationIds.first(),
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability,
                    )
                } else {
                    CardPurchaseRequest(
                        cardId = cardId,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability,
                        reservations = reservationIds.map { reservationId -> Reservation(reservationId) }
                    )
                }

                // Both outcomes of the purchase are mapped into CardPurchaseResponse, so the
                // caller sees one type whether or not authentication is pending.
                when (val purchase = purchaseSpace.execute(spaceId, cardPurchaseRequest)) {
                    is Result.Error -> Result.Error(purchase.type)
                    is Result.Success -> {
                        // The client secret falls back to an empty string when null. The
                        // reservation IDs go back in the response because the confirmation
                        // overload needs them to rebuild the purchase.
                        if (purchase.value.requiresAction) {
                            // The payment needs further authentication through Stripe
                            stripeManager.confirmPayment(fragment, purchase.value.paymentIntentClientSecret ?: "")
                            Result.Success(
                                CardPurchaseResponse(null, reservationIds)
                            )
                        } else {
                            // No authentication is needed, so the purchase data is returned and no
                            // reservation IDs are carried forward.
                            Result.Success(
                                CardPurchaseResponse(purchase.value.data)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Token mirror of makeCardPayment: same reserve, purchase and requiresAction branching, but
     * with biller and token in place of a card ID.
     */
    override suspend fun makeTokenPayment(
        fragment: Fragment,
        spaceId: Long,
        biller: String,
        token: String,
        reservationRequest: ReservationRequest
    ): Result<CardPurchaseResponse> = withContext(ioDispatcher) {
        return@withContext when (val response = reserveSpace(
            spaceId,
            reservationRequest
        )) {
            is Result.Error -> Result.Error(response.type)
            is Result.Success -> {
                val reservationIds = response.value
                // For [7] the request carries reservationId = 7, and for [7, 8, 9] it carries
                // three Reservation entries.
                val tokenPurchaseRequest = if (reservationIds.size == 1) {
                    TokenPurchaseRequest(
                        biller = biller,
                        token = token,
                        reservationId = reservationIds.first(),
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability,
                    )
                } else {
                    TokenPurchaseRequest(
                        biller = biller,
                        token = token,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability,
                        reservations = reservationIds.map { reservationId -> Reservation(reservationId) }
                    )
                }

                when (val purchase = purchaseSpace.execute(spaceId, tokenPurchaseRequest)) {
                    is Result.Error -> Result.Error(purchase.type)
                    is Result.Success -> {
                        // As with cards, a pending authentication returns the IDs so the token
                        // confirmation overload can complete the booking.
                        if (purchase.value.requiresAction) {
                            // The payment needs further authentication through Stripe
                            stripeManager.confirmPayment(fragment, purchase.value.paymentIntentClientSecret ?: "")
                            Result.Success(
                                CardPurchaseResponse(null, reservationIds)
                            )
                        } else {
                            Result.Success(
                                CardPurchaseResponse(purchase.value.data)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Token half of the Stripe flow. Unlike the card overload, the Stripe result is sent as
     * authenticationResponse rather than paymentMethodId.
     */
    override suspend fun bookSpaceOnStripePaymentConfirmation(
        requestCode: Int,
        data: Intent?,
        spaceId: Long,
        biller: String,
        token: String,
        reservationIds: List<Long>,
        onPaymentSuccess: (AuthenticationResponse) -> Unit,
        onPaymentFailure: () -> Unit,
        bookNow: Boolean,
        skipAvailability: Boolean
    ): Result<PurchaseResponse> = withContext(ioDispatcher) {
        // An empty ID list fails before the activity result is handled.
        if (reservationIds.isEmpty()) return@withContext Result.Error(PurchaseSpaces.Failed)

        // Result of the Stripe authentication started by an earlier purchase
        val stripePaymentInfo = stripeManager.handlePaymentIntentResult(requestCode, data)
        // A null Stripe result ends with PurchaseSpaces.Failed, so no token purchase is sent.
        stripePaymentInfo ?: return@withContext Result.Error(PurchaseSpaces.Failed)

        // Uses the same one-ID-versus-list rule as every other request built in this class.
        val tokenPurchaseRequest = if (reservationIds.size == 1) {
            TokenPurchaseRequest(
                biller = biller,
                token = token,
                reservationId = reservationIds.first(),
                bookNow = bookNow,
                skipAvailability = skipAvailability,
                authenticationResponse = stripePaymentInfo
            )
        } else {
            TokenPurchaseRequest(
                biller = biller,
                token = token,
                bookNow = bookNow,
                skipAvailability = skipAvailability,
                authenticationResponse = stripePaymentInfo,
                reservations = reservationIds.map { reservationId ->
                    Reservation(reservationId)
                }
            )
        }

        // The purchase Result is passed through unchanged to the caller.
        purchaseSpace.execute(spaceId, tokenPurchaseRequest)
    }
}
