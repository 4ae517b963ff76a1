package unnamed

class StripeCardScanChecker : BooleanProvider {
    override fun invoke(): Boolean {
        // Returns true only if reading the field succeeds; any Exception or a missing class gives false.
        return try {
            val c = com.stripe.android.stripecardscan.cardscan.a.c
            true
        } catch (e: Exception) {
            false
        } catch (e: NoClassDefFoundError) {
            false
        }
    }
}
