/*
 * Handles a payment token: with no token, view model state or quote it does nothing, and with
 * nothing due it completes the booking. Otherwise it charges through purchaseCard and routes the
 * result to the booking-success path, the pending paymentEvent or an error dialog.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayViewModel.Event.ErrorDialog
import com.welrivex.yourparkingspace.auth.domain.models.Result

class GooglePaySuccessCoroutine(private val token: String?, val viewModel: ConfirmAndPayViewModel, val fragment: Fragment) {
    suspend operator fun invoke() {
        token
            ?.also { currentToken ->
                viewModel.stateFlow.value
                    ?.bookingQuote
                    ?.also { quote ->
                        if (quote.totalDueAmount <= 0) {
                            viewModel.completeBooking(fragment)
                            // This return leaves invoke itself, since also is inline, so a zero or
                            // negative total skips the loading flag and purchaseCard entirely.
                            return
                        }
                        viewModel.apply {
                            loading.emit(true)
                            when (val purchase = purchaseCard(fragment, "stripe", currentToken)) {
                                is Result.Success -> {
                                    onPaymentSuccess()

                                    when {
                                        // No reservation ids means the bookings are final now;
                                        // otherwise the ids and token are kept on paymentEvent,
                                        // which stays null if it was already null.
                                        purchase.value.reservationIds.isEmpty() -> onBookingSuccess(purchase.value.bookings)
                                        else -> {
                                            paymentEvent =
                                                paymentEvent?.copy(
                                                    reservationIds = purchase.value.reservationIds,
                                                    paymentReference = currentToken
                                                )
                                        }
                                    }
                                }

                                is Result.Error -> {
                                    paymentEvent = null
                                    // The error dialog is queued before loading is cleared, and
                                    // paymentEvent is dropped so no earlier payment data is
                                    // carried forward.
                                    eventChannel.send(
                                        ErrorDialog(
                                            purchase.type
                                        )
                                    )
                                    loading.emit(false)
                                }
                                else -> {
                                }
                            }
                        }
                    }
            }

    }

}
