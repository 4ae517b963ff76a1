/*
 * Serializable address part with a nullable short name, a required long name and type tags, read
 * from snake_case JSON keys.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.stripe.android.ui.core.elements.autocomplete.model.AddressComponent")
data class AddressComponent(
    @SerialName("short_name")  val shortName: String?,
    @SerialName("long_name")   val longName: String,
    val types: List<String>,
)
