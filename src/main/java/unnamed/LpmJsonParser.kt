/*
 * Decodes a JSON array string into SharedDataSpec items, logging any failure to Sentry under the
 * STRIPE tag and returning the Result either way.
 */
package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal object LpmJsonParser {
    private val json = Json {
        f(true)
        // Polymorphic types are told apart by a #class field instead of the default type field.
        classDiscriminator = "#class"
        d(true)
    }

    internal fun parseLpms(str: String): Result<List<SharedDataSpec>> {
        val result = runCatching {
            json.decodeFromString(ListSerializer(SharedDataSpec.serializer()), str)
        }

        if (result.isFailure) {
            result.exceptionOrNull()?.let {
                io.sentry.android.core.q0.g("STRIPE", "Error parsing LPMs", it)
            }
        }
        return result
    }
}
