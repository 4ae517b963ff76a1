/*
 * Pairs a Stripe ElementsSession with its ElementsMetadata in one data class.
 */
package unnamed

import com.stripe.android.model.ElementsSession

internal data class ElementsSessionWithMetadata(
    val elementsSession: ElementsSession,
    val metadata: ElementsMetadata
)
