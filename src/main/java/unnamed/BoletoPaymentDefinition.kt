/*
 * Policy for the Boleto payment method: it is delayed, uses the Boleto field spec, returns false
 * for any metadata and reports only merchant support for delayed methods, whatever the setup
 * intent.
 */
package unnamed

import com.stripe.android.model.q

object BoletoPaymentDefinition : PaymentPolicy {
    override val type: q.n = q.n.Boleto

    override fun getSupportedFeatures(
        hasIntentToSetup: Boolean
    ): Set<PaymentFlag> {
        return setOf(PaymentFlag.MerchantSupportsDelayedPaymentMethods)
    }

    override fun getFormSpec(): FieldsRequest {
        return BoletoFieldsRequest
    }

    override fun supportsMetadata(metadata: ElementsMetadata): Boolean {
        return false
    }

    override val isDelayed: Boolean = true
}
