/*
 * Pays for the current booking quote with a wallet token through the view model, naming "stripe"
 * as the provider. A missing token, screen state or quote ends the call silently, and a due amount
 * of zero or less books without payment. Otherwise loading is switched on and the payment result
 * picks the path. On failure the payment event is cleared and an error dialog is sent before
 * loading is switched off.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.fragment.app.Fragment

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PaymentEvent
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.purchase.CardPurchaseResponse

private class GooglePayTokenPayment(
    private val token: String?,
    private val model: ConfirmAndPayViewModel,
    private val fragment: Fragment,
) {

    suspend fun execute() {
        val token = token ?: return
        val event = model._screenState.value ?: return
        val quote = event.bookingQuote ?: return

        if (quote.totalDueAmount <= 0) {
            model.bookSpaceNoPayment(fragment)
            return
        }

        model._loading.emit(true)
        when (val result = model.makeTokenPayment(fragment, "stripe", token)) {
            is Result.Success<CardPurchaseResponse> -> {
                model.logBookingReserved()
                val response = result.value
                // With no reservation ids the bookings are finished. Otherwise the ids and token
                // are copied onto the current payment event, which stays null if it was null.
                if (response.reservationIds.isEmpty()) {
                    model.onBookingSuccess(response.bookings)
                } else {
                    model.currentPaymentEvent =
                        model.currentPaymentEvent?.copy(reservationIds = response.reservationIds, token = token)
                }
            }
            is Result.Error -> {
                model.currentPaymentEvent = null
                val event: ConfirmAndPayViewModel.Event =
                    (result.type as? ErrorWithMessage)
                        ?.let { ConfirmAndPayViewModel.Event.ErrorDialogString(it.message) }
                        ?: ConfirmAndPayViewModel.Event.ErrorDialog(R.string.error_toast_create_booking_failed)
                model._event.send(event)
                model._loading.emit(false)
            }
        }
    }
}
