package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

// No-op callback used by the Google Pay preview
internal val GooglePayPreview3: Function0<Unit> = {

}
