/*
 * Builds a light and a dark color scheme once, from ParkingColorTokens, and returns one of them
 * for a dark-mode flag. The dark scheme is a copy of the light one, so the four leading token
 * colors are shared. Only the Material colors differ.
 */
package unnamed

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors

object ParkingColors {
    private val lightScheme: ParkingColorScheme = ParkingColorScheme(
        ParkingColorTokens.primary(),
        ParkingColorTokens.onPrimary(),
        ParkingColorTokens.surface(),
        ParkingColorTokens.onSurface(),
        colors = lightColors(
            primary = ParkingColorTokens.brand(),
            secondary = ParkingColorTokens.secondaryLight(),
            background = ParkingColorTokens.backgroundLight(),
            surface = ParkingColorTokens.backgroundLight(),
            onPrimary = ParkingColorTokens.onBrandLight(),
            onSecondary = ParkingColorTokens.onSecondaryLight()
        )
    )

    /**
     * copy keeps the four positional token colors from lightScheme and swaps in only the colors
     * argument.
     */
    private val darkScheme: ParkingColorScheme = lightScheme.copy(
        colors = darkColors(
            primary = ParkingColorTokens.brand(),
            secondary = ParkingColorTokens.secondaryDark(),
            background = ParkingColorTokens.backgroundDark(),
            surface = ParkingColorTokens.backgroundDark(),
            onPrimary = ParkingColorTokens.onBrandDark(),
            onSecondary = ParkingColorTokens.onSecondaryDark()
        )
    )

    fun schemeFor(isDark: Boolean): ParkingColorScheme {
        return if (isDark) darkScheme else lightScheme
    }
}
