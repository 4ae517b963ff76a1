/*
 * Payment policy for the Klarna type that requires neither a mandate nor any setup flags, and
 * leaves availability to the metadata's eligibility check.
 */
package unnamed

import com.stripe.android.model.q.n

object NoMandateSetupPolicy : PaymentPolicy {
    /**
     * Read through a getter because KLARNA_TYPE is initialized later in the object.
     */
    override val type: n
        get() = KLARNA_TYPE
    override val requiresMandate: Boolean = REQUIRES_MANDATE

    override fun getRequiredSetupTypes(hasIntentToSetup: Boolean): Set<PaymentFlag> {
        return emptySet()
    }

    override fun getDisplayInfo(): FieldsRequest = KlarnaFields.request

    override fun isAvailableFor(metadata: ElementsMetadata): Boolean {
        return metadata.isEligible()
    }

    private const val REQUIRES_MANDATE = false

    private val KLARNA_TYPE = n.Klarna
}
