/*
 * True only when G is q.n.USBankAccount and T or its H is null.
 */
package unnamed

import com.stripe.android.model.q

internal fun q.isIncompleteUsBankAccount(): Boolean {
    return G == q.n.USBankAccount && T?.H == null
}
