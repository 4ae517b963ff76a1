/*
 * Composition local holding a BoundsReporter, null unless a caller provides one.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalBoundsReporter = staticCompositionLocalOf<BoundsReporter?> { null }
