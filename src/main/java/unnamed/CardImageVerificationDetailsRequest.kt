/*
 * Serializable request body holding a card image verification secret, written under the key
 * client_secret with a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.stripe.android.stripecardscan.framework.api.dto.CardImageVerificationDetailsRequest")
data class CardImageVerificationDetailsRequest(
    @SerialName("client_secret")
    val cardImageVerificationSecret: String
)
