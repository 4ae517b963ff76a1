package unnamed

/**
 * Represents the payment policy for the bancontact payment method
 * Contains instructions for the layout and flags that are required when handling bancontact payments
 */
object BancontactPaymentPolicy : PaymentPolicy {
    /**
     * Fixed at false, so isDelayedAllowed always returns false.
     */
    private val delayedEnabled = false
    override val type = com.stripe.android.model.q.n.Bancontact
    override val layout = Layout.DEFAULT
    override fun isSupported(metadata: ElementsMetadata): Boolean {
        return metadata.isEligible()
    }

    /**
     * The delayed-payment flag is added only when hasIntentToSetup is true; otherwise the set is
     * empty.
     */
    override fun getFlags(hasIntentToSetup: Boolean): Set<PaymentFlag> =
        setOfNotNull(PaymentFlag.MerchantSupportsDelayedPaymentMethods.takeIf { hasIntentToSetup })

    override fun isDelayedAllowed(): Boolean = delayedEnabled
}
