/*
 * Holds a setup intent, the outcome code passed to the base result class, and an optional failure
 * message as a parcelable result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.stripe.android.StripeIntentResult
import com.stripe.android.model.SetupIntent
import kotlinx.parcelize.Parcelize

@Parcelize
data class SetupIntentResult(
    override val intent: SetupIntent,
    private val outcomeFromFlow: Int,
    override val failureMessage: String?
) : StripeIntentResult<SetupIntent>(outcomeFromFlow)
