/*
 * Defines SEPA Debit as a payment method that is always available and enabled. It supports only
 * the delayed-payment-methods flag, whatever the setup intent, and builds its form from the
 * default SEPA debit field set.
 */
package unnamed

import com.stripe.android.model.PaymentMethod

internal object SepaDebitDefinition : PaymentPolicy {
    override val type get() = PAYMENT_METHOD_TYPE

    override fun isAvailableFor(metadata: ElementsMetadata): Boolean {
        return true
    }

    override fun getSupportedCapabilities(hasIntentToSetup: Boolean): Set<PaymentFlag> {
        return setOf(PaymentFlag.MerchantSupportsDelayedPaymentMethods)
    }

    override fun getFormSpec(): FieldsRequest {
        return SepaDebitFields.DEFAULT
    }

    override val isEnabled: Boolean
        get() = IS_AVAILABLE

    private val PAYMENT_METHOD_TYPE = PaymentMethod.Type.SepaDebit
    private val IS_AVAILABLE = true
}
