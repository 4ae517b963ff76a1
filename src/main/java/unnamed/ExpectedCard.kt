/*
 * Holds the expected card issuer and last four digits, and kotlinx serializes it under a fixed
 * type name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.stripe.android.stripecardscan.framework.api.dto.CardImageVerificationDetailsExpectedCard")
data class ExpectedCard(
    val issuer: String?,
    @SerialName("last4") val lastFour: String?
) {
    /**
     * The text uses the serial type's short name, not ExpectedCard.
     */
    override fun toString(): String =
        "CardImageVerificationDetailsExpectedCard(issuer=$issuer, lastFour=$lastFour)"
}
