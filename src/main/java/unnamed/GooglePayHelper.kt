package unnamed

abstract class GooglePayHelper {

    companion object {
        /**
         * The client is built only from what the config's d() returns.
         */
        fun createClient(
            googlePayConfig: com.stripe.android.googlepaylauncher.k.d,
            paymentsClientFactory: PaymentsClientFactory
        ): PaymentsClient {
            return paymentsClientFactory.create(
                config = googlePayConfig.d()
            )
        }
    }
}
