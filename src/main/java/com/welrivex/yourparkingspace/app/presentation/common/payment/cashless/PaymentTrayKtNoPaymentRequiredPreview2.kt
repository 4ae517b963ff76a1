package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

// No-op payment method callback used by the no payment required preview
internal val NoPaymentRequiredPreview2: Function1<PaymentMethod, Unit> = {
}
