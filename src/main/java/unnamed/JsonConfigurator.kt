/*
 * Holds one shared Json instance with lenient parsing enabled.
 */
package unnamed

import kotlinx.serialization.json.Json

private object JsonConfigurator {

    val json = Json {
        isLenient = true
    }
}
