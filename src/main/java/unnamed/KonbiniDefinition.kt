/*
 * Konbini reports the same two flags whatever hasIntentToSetup is, is not reusable, and
 * isAvailableFor returns false for every metadata.
 */
package unnamed

object KonbiniDefinition : PaymentPolicy {
    override fun flags(hasIntentToSetup: Boolean): Set<PaymentFlag> = setOf(
        PaymentFlag.MerchantSupportsDelayedPaymentMethods,
        PaymentFlag.UnsupportedForSetup,
    )

    override val uiDefinition: FieldsRequest = NameEmailScopeProvider

    override val type: com.stripe.android.model.q.n = com.stripe.android.model.q.n.Konbini
    override val isReusable: Boolean = false

    override fun isAvailableFor(metadata: ElementsMetadata): Boolean = false
}
