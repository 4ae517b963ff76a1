package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

// No-op callback used by the no payment method available preview
internal val NoPaymentMethodAvailablePreview1: Function0<Unit> = {

}
