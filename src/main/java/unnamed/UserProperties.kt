/*
 * Holds optional session and purchase figures for a user, and the flag is true when any one of
 * them is non-null.
 */
package unnamed

import java.math.BigDecimal

class UserProperties(
    val sessionTime: Long? = null,
    val sessionCount: Int? = null,
    val amountSpent: BigDecimal? = null,
    val purchases: List<PurchaseInfo>? = null,
) {
    val hasAtLeastOnePropertySet: Boolean
        get() = sessionTime != null || sessionCount != null || amountSpent != null || purchases != null
}
