package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

// No-op callback used by the no payment required preview
internal val NoPaymentRequiredPreview1: Function0<Unit> = {

}
