/*
 * Builds a payment event reporter from an analytics executor, a request factory keyed by the
 * configured publishable key, a duration source and the IO dispatcher.
 */
package unnamed

import android.content.Context
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object PaymentAnalyticsModule {

    fun create(context: Context): PaymentEventReporter {
        val io: CoroutineDispatcher = Dispatchers.IO
        // Supplies the publishable key for the request factory.
        val configuration = PaymentConfig.getInstance(context)
        return DefaultPaymentEventReporter(
            AnalyticsExecutor(AnalyticsLogger.getInstance(false), io),
            PaymentAnalyticsRequestFactory(context, configuration.publishableKey),
            DurationSource.getInstance(),
            Dispatchers.IO,
        )
    }
}
