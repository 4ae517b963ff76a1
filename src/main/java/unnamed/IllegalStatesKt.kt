/*
 * failDefault always throws IllegalStateException through error, using a default message when none
 * is given.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function0

private val cache = ConcurrentHashMap<Function0<*>, Any>()

fun failDefault(message: String = "should not be called"): Nothing {
    error(message)
}
