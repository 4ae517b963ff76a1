/*
 * Lists the one-shot events the extend-session screen reacts to: dialogs, a duration picker, a
 * choice of payment method, a finished booking and an error toast. The class is sealed, so a when
 * over an event can cover every case.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import androidx.annotation.StringRes
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseDetails
import com.welrivex.yourparkingspace.domain.payments.PaymentType

import java.util.Date

sealed class MppExtendSessionEvent {
    class ShowTimeAdjustedDialog(val end: Date) : MppExtendSessionEvent()
    object ShowDurationPicker : MppExtendSessionEvent()
    class PaymentMethodSelectionDialog(val options: List<PaymentOption>) : MppExtendSessionEvent()
    object MaxDurationBookedDialog : MppExtendSessionEvent()
    /**
     * cardLast4 and cardBrand default to null, so callers may leave them out.
     */
    class BookingSuccess(val purchase: MppPurchaseDetails, val paymentType: PaymentType, val cardLast4: String? = null, val cardBrand: String? = null, val amountPaidNow: Double) : MppExtendSessionEvent()
    class ErrorToast(@StringRes val stringResId: Int) : MppExtendSessionEvent()
}
