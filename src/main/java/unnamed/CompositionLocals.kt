/*
 * Provides the app theme through composition, falling back to AppThemes.Default when none is
 * provided.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppTheme: ProvidableCompositionLocal<AppTheme> = staticCompositionLocalOf { AppThemes.Default }
