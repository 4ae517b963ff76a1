package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

// No-op callback used by the Google Pay preview
internal val GooglePayPreview1: Function0<Unit> = {

}
