/*
 * Reports whether the Stripe financial connections sheet class can be loaded, and returns false
 * when the lookup throws any Exception.
 */
package unnamed

object FinancialConnectionsChecker : AvailabilityCheck {
    override fun invoke(): Boolean {
        return try {
            Class.forName("com.stripe.android.financialconnections.FinancialConnectionsSheet")
            true
        } catch (exception: Exception) {
            false
        }
    }
}
