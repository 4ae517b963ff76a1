/*
 * Supplies a static composition local whose default value is a new Receiver.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

internal val defaultConfig = staticCompositionLocalOf { Receiver() }
