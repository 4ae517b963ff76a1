/*
 * Describes the MobilePay payment method as a policy that needs no mandate, has its own fields
 * request and is never supported.
 */
package unnamed

import com.stripe.android.model.PaymentMethod

object MobilePayDefinition : PaymentPolicy {
    override val type: PaymentMethod.Type = PaymentMethod.Type.MobilePay

    override val mandateRequired = false

    /**
     * Setup is flagged unsupported whatever hasIntentToSetup says.
     */
    override fun requirements(
        hasIntentToSetup: Boolean,
    ) = setOf(PaymentFlag.UnsupportedForSetup)

    override val requiredFields: FieldsRequest
        get() = MobilePayFieldsRequest

    override fun isSupported(
        metadata: ElementsMetadata,
    ): Boolean {
        return false
    }
}
