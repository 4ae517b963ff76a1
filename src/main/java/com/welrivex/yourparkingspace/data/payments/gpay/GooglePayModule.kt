/*
 * Builds the Google Pay client and the provider that uses it. The client runs in the production
 * environment only for the "prod" build flavor and in the test environment for every other flavor,
 * with the light theme.
 */
package com.welrivex.yourparkingspace.data.payments.gpay

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.welrivex.yourparkingspace.BuildConfig
import com.welrivex.yourparkingspace.common.di.MerchantName

class GooglePayModule {
	fun googlePayPaymentsClient(context: Context): PaymentsClient {
		// The environment is picked at build time from the flavor string. Any flavor name other
		// than exactly "prod" falls through to the test environment.
		return Wallet.getPaymentsClient(
			context,
			Wallet.WalletOptions.Builder()
				.setEnvironment(
					if (BuildConfig.FLAVOR == "prod") WalletConstants.ENVIRONMENT_PRODUCTION
					else WalletConstants.ENVIRONMENT_TEST
				)
				.setTheme(WalletConstants.THEME_LIGHT)
				.build()
		)
	}

	fun googlePayProvider(
		paymentsClient: PaymentsClient,
		@MerchantName merchantName: String
	) = GooglePayProvider(paymentsClient, merchantName)
}
