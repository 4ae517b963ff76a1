/*
 * Maps each of the two uU subtypes, b and c, to an r by calling that subtype's own e function.
 */
package unnamed

import com.stripe.android.model.b
import com.stripe.android.model.c
import com.stripe.android.model.r

internal fun uU.toPaymentMethod(): r {
    return when (this) {
        is b -> this.e()
        is c -> this.e()
    }
}
