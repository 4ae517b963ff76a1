package com.welrivex.yourparkingspace.data.space.usecase

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.payments.StripeManager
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Combines three collaborators: reserveSpace turns a ReservationRequest into reservations,
 * purchaseSpace submits a card or token payment for their ids, and stripeManager starts Stripe
 * payment intent confirmation and reads its result back. Each method runs its whole sequence on
 * Dispatchers.IO.
 */
class PurchaseSpacesImpl(
    private val reserveSpace: ReserveSpace,
    private val purchaseSpace: PurchaseSpace,
    private val stripeManager: StripeManager
) : PurchaseSpaces {

    /**
     * Reserves first, then pays with a saved card. If the purchase answer says more action is
     * needed, it starts Stripe confirmation through the fragment and returns only the reservation
     * ids. The caller then finishes the booking by passing those ids to the card overload of
     * bookSpaceOnStripePaymentConfirmation.
     */
    override suspend fun makeCardPayment(
        fragment: Fragment,
        spaceId: Long,
        cardId: Long,
        reservationRequest: ReservationRequest
    ): Result<CardPurchaseResponse> = withContext(Dispatchers.IO) {
        // A non-Success result from reserveSpace, or a Success whose value is null, becomes an
        // empty list here, so the check below handles a failed reservation and an empty one alike.
        val reservationIds = (reserveSpace.execute(spaceId, reservationRequest) as? Result.Success)?.value.orEmpty().map {
            it.reservationId
        }

        // Nothing was reserved, so no purchase request is sent and the caller gets GenericError.
        if (reservationIds.isEmpty()) {
            Result.Error(GenericError)
        } else {
            // A single id goes in reservationId and several go in reservations. For example,
            // [42] sends reservationId = 42, while [42, 43] sends reservations =
            // [Reservation(42), Reservation(43)].
            val purchaseRequest = when {
                reservationIds.size == 1 -> {
                    CardPurchaseRequest(
                        cardId = cardId,
                        reservationId = reservationIds.first(),
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability
                    )
                }
                else -> {
                CardPurchaseRequest(
                    cardId = cardId,
                    reservations = reservationIds.map {
                            Reservation(id = it)
                        },
                    bookNow = reservationRequest.bookNow,
                    skipAvailability = reservationRequest.skipAvailability
                )
                }
            }

            // The named cardPurchaseRequest argument selects the card form of
            // purchaseSpace.execute; the token methods pass tokenPurchaseRequest instead.
            val cardPurchaseResult = purchaseSpace.execute(
                spaceId = spaceId,
                cardPurchaseRequest = purchaseRequest
            )

            when (cardPurchaseResult) {
                is Result.Success -> {
                    // Comparing with true treats a null value or a null requiresAction as no
                    // action needed, which leads to the bookings branch.
                    if (cardPurchaseResult.value?.requiresAction == true) {
                        // This call only starts confirmation through the fragment. The outcome
                        // comes back later as a requestCode and Intent, which
                        // bookSpaceOnStripePaymentConfirmation reads with
                        // handlePaymentIntentResult.
                        stripeManager.confirmPaymentIntent(
                            fragment,
                            cardPurchaseResult.value?.paymentIntentClientSecret ?: ""
                        )

                        // No bookings exist yet in this case. Returning the reservation ids lets
                        // the caller keep them until confirmation arrives and pass them back as
                        // reservationIds.
                        Result.Success(
                            CardPurchaseResponse(
                                reservationIds = reservationIds
                            )
                        )
                    } else {
                        // The purchase finished without extra steps, so the bookings from the
                        // response data are returned, or an empty list when data is null.
                        Result.Success(
                            CardPurchaseResponse(
                                bookings = cardPurchaseResult.value?.data.orEmpty()
                            )
                        )
                    }

                }
                is Result.Error -> {
                    // The error from purchaseSpace is not passed on; callers see GenericError
                    // whatever the cause.
                    Result.Error(
                        GenericError
                    )
                }
            }
        }
    }

    /**
     * Runs the same reserve, pay and confirm sequence as makeCardPayment, but pays with a biller
     * and token instead of a card id. It still answers with a CardPurchaseResponse.
     */
    override suspend fun makeTokenPayment(
        fragment: Fragment,
        spaceId: Long,
        biller: String,
        token: String,
        reservationRequest: ReservationRequest
    ): Result<CardPurchaseResponse> = withContext(Dispatchers.IO) {

        // As in makeCardPayment, a failed or null reservation result becomes an empty id list.
        val reservationIds = (reserveSpace.execute(spaceId, reservationRequest) as? Result.Success)?.value.orEmpty().map {
            it.reservationId
        }

        if (reservationIds.isEmpty()) {
            Result.Error(GenericError)
        } else {
            // Matches the card request shape: a single id fills reservationId and several fill
            // reservations. In both cases bookNow and skipAvailability are taken from the
            // reservation request.
            val purchaseRequest = when {
                reservationIds.size == 1 -> {
                    TokenPurchaseRequest(
                        token = token,
                        biller = biller,
                        reservationId = reservationIds.first(),
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability
                    )
                }
                else -> {
                    TokenPurchaseRequest(
                        token = token,
                        biller = biller,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability,
                        reservations = reservationIds.map { Reservation(id = it) }
                    )
                }
            }

            val tokenPurchaseResult = purchaseSpace.execute(
                spaceId = spaceId,
                tokenPurchaseRequest = purchaseRequest
            )

            when (tokenPurchaseResult) {
                is Result.Success -> {
                    // A null value or a null requiresAction counts as false here, so the bookings
                    // branch is taken.
                    if (tokenPurchaseResult.value?.requiresAction == true) {
                        stripeManager.confirmPaymentIntent(
                            fragment,
                            tokenPurchaseResult.value?.paymentIntentClientSecret ?: ""
                        )

                        // Returning ids instead of bookings tells the caller that the token
                        // overload of bookSpaceOnStripePaymentConfirmation still has to run once
                        // Stripe reports back.
                        Result.Success(
                            CardPurchaseResponse(
                                reservationIds = reservationIds
                            )
                        )
                    } else {
                        Result.Success(
                            CardPurchaseResponse(
                                bookings = tokenPurchaseResult.value?.data.orEmpty()
                            )
                        )
                    }
                }
                is Result.Error -> {
                    // Error detail from purchaseSpace is replaced by GenericError.
                    Result.Error(
                        GenericError
                    )
                }
            }
        }
    }

    /**
     * Reserves and submits a token purchase that also carries deviceData. It returns the
     * purchaseSpace result as it is, with no Stripe step and no mapping of its error.
     */
    override suspend fun bookSpaceWithToken(
        fragment: Fragment,
        spaceId: Long,
        biller: String,
        token: String,
        deviceData: String,
        reservationRequest: ReservationRequest
    ): Result<PurchaseResponse> = withContext(Dispatchers.IO) {
        val reservationIds = (reserveSpace.execute(spaceId, reservationRequest) as? Result.Success)?.value.orEmpty().map {
            it.reservationId
        }

        // An empty id list ends here with GenericError before any purchase is attempted, and so
        // does a failed reservation, which also yields an empty list.
        if (reservationIds.isEmpty()) {
            Result.Error(GenericError)
        } else {
            val purchaseRequest = when {
                reservationIds.size == 1 -> {
                    TokenPurchaseRequest(
                        token = token,
                        biller = biller,
                        reservationId = reservationIds.first(),
                        bookNow = reservationRequest.bookNow,
                        deviceData = deviceData,
                        skipAvailability = reservationRequest.skipAvailability
                    )
                }
                else -> {
                    TokenPurchaseRequest(
                        token = token,
                        biller = biller,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability,
                        deviceData = deviceData,
                        reservations = reservationIds.map { Reservation(id = it) }
                    )
                }
            }

            // As the last expression of the else branch, this result becomes the method's return
            // value unchanged.
            purchaseSpace.execute(
                spaceId = spaceId,
                tokenPurchaseRequest = purchaseRequest
            )
        }
    }

    /**
     * Completes the card flow. After makeCardPayment starts Stripe confirmation, the activity
     * result's requestCode and data go to stripeManager. The card purchase is then sent again for
     * the same reservation ids, with the resulting authentication response attached.
     */
    override suspend fun bookSpaceOnStripePaymentConfirmation(
        requestCode: Int,
        data: Intent?,
        spaceId: Long,
        cardId: Long,
        reservationIds: List<Long>,
        onPaymentSuccess: ((data: AuthenticationResponse) -> Unit)?,
        onPaymentFailure: (() -> Unit)?,
        bookNow: Boolean,
        skipAvailability: Boolean
    ): Result<PurchaseResponse> = withContext(Dispatchers.IO) {
        // Without reservation ids there is nothing to pay for, so stripeManager is not asked for
        // the result.
        if (reservationIds.isEmpty()) {
            Result.Error(
                type = GenericError
            )
        } else {
            // A null from handlePaymentIntentResult falls through the elvis to GenericError.
            // Otherwise the non-null value becomes authenticationResponse on the request.
            stripeManager.handlePaymentIntentResult(
                requestCode = requestCode,
                data = data
            )?.let { stripePaymentIntentResponse ->

                purchaseSpace.execute(
                    spaceId = spaceId,
                    cardPurchaseRequest = when {
                        // One id fills reservationId, and two or more fill reservations. Either
                        // way, the request carries the same authentication response.
                        reservationIds.size == 1 -> {
                            CardPurchaseRequest(
                                cardId = cardId,
                                reservationId = reservationIds.first(),
                                bookNow = bookNow,
                                skipAvailability = skipAvailability,
                                authenticationResponse = stripePaymentIntentResponse
                            )
                        }
                        else -> {
                            CardPurchaseRequest(
                                cardId = cardId,
                                reservations = reservationIds.map {
                                    Reservation(id = it)
                                },
                                bookNow = bookNow,
                                skipAvailability = skipAvailability,
                                authenticationResponse = stripePaymentIntentResponse
                            )
                        }
                    }
                )
            } ?: Result.Error(
                type = GenericError
            )
        }
    }

    /**
     * Token counterpart of the card overload, paired with makeTokenPayment. It reads the Stripe
     * result and sends the token purchase again for the given reservation ids with the
     * authentication response attached. Unlike bookSpaceWithToken, this request carries no
     * deviceData.
     */
    override suspend fun bookSpaceOnStripePaymentConfirmation(
        requestCode: Int,
        data: Intent?,
        spaceId: Long,
        biller: String,
        token: String,
        reservationIds: List<Long>,
        onPaymentSuccess: ((data: AuthenticationResponse) -> Unit)?,
        onPaymentFailure: (() -> Unit)?,
        bookNow: Boolean,
        skipAvailability: Boolean
    ): Result<PurchaseResponse> = withContext(Dispatchers.IO) {
        // Empty ids short-circuit to GenericError before the Stripe result is read.
        if (reservationIds.isEmpty()) {
            Result.Error(
                type = GenericError
            )
        } else {
            // If handlePaymentIntentResult returns null, no purchase is sent and GenericError is
            // returned.
            stripeManager.handlePaymentIntentResult(
                requestCode = requestCode,
                data = data
            )?.let { stripePaymentIntentResponse ->

                purchaseSpace.execute(
                    spaceId = spaceId,
                    tokenPurchaseRequest = when {
                        reservationIds.size == 1 -> {
                            TokenPurchaseRequest(
                                biller = biller,
                                token = token,
                                reservationId = reservationIds.first(),
                                bookNow = bookNow,
                                skipAvailability = skipAvailability,
                                authenticationResponse = stripePaymentIntentResponse
                            )
                        }
                        else -> {
                            TokenPurchaseRequest(
                                biller = biller,
                                token = token,
                                reservations = reservationIds.map {
                                    Reservation(id = it)
                                },
                                bookNow = bookNow,
                                skipAvailability = skipAvailability,
                                authenticationResponse = stripePaymentIntentResponse
                            )
                        }
                    }
                )
            } ?: Result.Error(
                type = GenericError
            )
        }
    }
}
