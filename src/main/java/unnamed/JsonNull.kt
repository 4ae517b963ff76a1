package unnamed

import kotlinx.serialization.Serializable

/**
 * Represents a literal `null` value in JSON.
 */
@Serializable(with = JsonNullSerializer::class)
public object JsonNull : JsonElement() {
    /**
     * The literal JSON text; one shared instance stands for every null.
     */
    public override val asString: String = "null"

}
