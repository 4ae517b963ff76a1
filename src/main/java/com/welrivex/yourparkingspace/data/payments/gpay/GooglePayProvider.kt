/*
 * Wraps a PaymentsClient and a merchant name to check whether Google Pay is usable and to open the
 * payment sheet. The readiness check uses GooglePayPaymentUtils.isReadyToPayRequest, and the sheet
 * uses getPaymentDataRequest. The sheet's result comes back to the calling activity under
 * LOAD_PAYMENT_DATA_REQUEST.
 */
package com.welrivex.yourparkingspace.data.payments.gpay

import android.app.Activity
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.welrivex.yourparkingspace.common.di.MerchantName
import com.welrivex.yourparkingspace.domain.models.Currency
import java.util.Locale

class GooglePayProvider(
	private val client: PaymentsClient,
	@MerchantName private val merchantName: String
) {
	fun checkGooglePayReadiness(setGooglePayAvailable: (Boolean) -> Unit) {
		val request = GooglePayPaymentUtils.isReadyToPayRequest
		val task = client.isReadyToPay(request)
		task.addOnCompleteListener {
			// A failed task or a null result both report false. The callback fires asynchronously,
			// once the task completes.
			val result = if (it.isSuccessful) it.result else false
			setGooglePayAvailable(result ?: false)
		}
	}

	fun showGooglePaymentSheet(activity: Activity, totalPrice: Double, currency: Currency) {
		// Locale.US keeps a dot as the decimal separator. For example, 12.5 becomes "12.50" and
		// 3.456 becomes "3.46".
		val price = "%.2f".format(Locale.US, totalPrice)
		val googlePayRequest = GooglePayPaymentUtils.getPaymentDataRequest(price, currency, merchantName)

		AutoResolveHelper.resolveTask(
			client.loadPaymentData(
				PaymentDataRequest.fromJson(googlePayRequest.toString())
			),
			activity,
			LOAD_PAYMENT_DATA_REQUEST
		)
	}

	companion object {
		/**
		 * The activity's result handler must match this request code to pick out the payment data
		 * result.
		 */
		const val LOAD_PAYMENT_DATA_REQUEST = 2001
	}
}
