/*
 * Serializable field description: isNumeric and examples fall back to false and an empty list when
 * absent, while nameType is required.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.stripe.android.uicore.address.NameType

@Serializable
@SerialName("com.stripe.android.uicore.address.FieldSchema")
internal class FieldSchema(

    val isNumeric: Boolean = false,

    val examples: ArrayList<String> = arrayListOf(),

    val nameType: NameType,
)
