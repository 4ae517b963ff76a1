package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

// No-op payment method callback used by the no payment method available preview
internal val NoPaymentMethodAvailablePreview2: Function1<PaymentMethod, Unit> = {
}
