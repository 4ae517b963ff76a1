package unnamed

/**
 * Resource ids, as its callers name them.
 */
object PurchaseR {
    object string {
        const val expiry_sms_cost = R.string.expiry_sms_cost
        const val expiry_sms_price = R.string.expiry_sms_price
    }
}
