/*
 * Describes AU BECS Direct Debit as a non-reusable payment method that needs merchant support for
 * delayed payment methods, with or without setup intent, and is available for any metadata.
 */
package unnamed

import com.stripe.android.model.PaymentMethod

internal object AuBecsDebitSpec : PaymentPolicy {
    override val isReusable: Boolean = false

    override val type: PaymentMethod.Type = PaymentMethod.Type.AuBecsDebit

    override fun flags(hasIntentToSetup: Boolean): Set<PaymentFlag> {
        return setOf(PaymentFlag.MerchantSupportsDelayedPaymentMethods)
    }

    override fun fieldsSpec(): FieldsRequest = AuBecsDebitFieldsRequest

    override fun isAvailable(metadata: ElementsMetadata): Boolean {
        return true
    }
}
