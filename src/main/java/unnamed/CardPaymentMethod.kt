/*
 * A card payment policy that is always available, supports no metadata, offers no feature flags
 * whatever the setup intent, and defaults to the card field set.
 */
package unnamed

internal object CardPaymentMethod : PaymentPolicy {
    override val type: com.stripe.android.model.q.n = com.stripe.android.model.q.n.Card
    override val available: Boolean = true

    override fun supportsMetadata(metadata: ElementsMetadata): Boolean = false

    override fun getSupportedFeatures(hasIntentToSetup: Boolean): Set<PaymentFlag> {
        return emptySet()
    }

    override fun getDefaultOptions(): FieldsRequest = CardPaymentItemsProvider
}
