/*
 * Holds the app's fixed visual settings in one object: light and dark AppColors, corner and border
 * sizes, and a type scale. colorsFor picks one of the two palettes from a dark flag. The theme
 * value is built from colorsFor, shapes and typography while the object initializes. Kotlin runs
 * object property initializers in declaration order, so those members must stay declared above
 * theme, or theme would read them before they are set.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTheme {
    /**
     * Each palette pairs flat role colors with a Material palette in palette; theme takes only its
     * text color from palette.
     */
    internal val lightColors = AppColors(
        background = Color.i(),
        primary = Color(863533184),
        secondary = Color(863533184),
        surface = Color.a(),
        error = Color(2566914048),
        onSurface = Color.a(),
        onPrimary = Color(2570861635),
        onSecondary = Color(2566914048),
        palette = androidx.compose.material.lightColors(
            primary = Color(4278221567),
            surface = Color.i(),
            error = Color.f(),
            onSurface = Color.a()
        )
    )

    internal val darkColors = AppColors(
        background = Color.c(),
        primary = Color(4286085248),
        secondary = Color(4286085248),
        surface = Color.i(),
        error = Color(2583691263),
        onSurface = Color.i(),
        onPrimary = Color(1644167167),
        onSecondary = Color.i(),
        palette = androidx.compose.material.darkColors(
            primary = Color(4278219988),
            surface = Color(4281216558),
            error = Color.f(),
            onSurface = Color.i()
        )
    )

    /**
     * Sizes are in dp; a selected border is drawn at twice the normal width, 2f against 1f.
     */
    internal val shapes = StripeShapes(
        cornerRadiusDp = 6f,
        borderStrokeWidthDp = 1f,
        borderStrokeWidthSelectedDp = 2f
    )

    /**
     * Text sizes rise from 9sp up to 20sp. fontFamily is null, so the TypeStyle in theme also gets
     * a null primary family.
     */
    internal val typography = AppTypography(
        sizeXSmallScaleFactor = 1.0f,
        sizeXSmallSp = 9.sp,
        sizeSmallSp = 12.sp,
        sizeMediumSp = 13.sp,
        sizeDefaultSp = 14.sp,
        sizeLargeSp = 16.sp,
        sizeXLargeSp = 20.sp,
        fontWeightLight = FontWeight.e().weight,
        fontWeightMedium = FontWeight.d().weight,
        fontWeightBold = FontWeight.b().weight,
        fontFamily = null
    )

    /**
     * Returns one of the two shared instances and never builds a new one: false gives lightColors,
     * true gives darkColors.
     */
    fun colorsFor(isDark: Boolean): AppColors =
        if (isDark) darkColors
        else lightColors

    /**
     * The light and dark InputColors differ only in which palette supplies textColor; every other
     * field is the same. Primary corners follow shapes.cornerRadiusDp, which is 6f, while label
     * corners are square at 0f. The label size is sizeLargeSp, which is 16sp.
     */
    val theme = ThemeConfig(
        lightTheme = colorsFor(false).let { colors ->
            InputColors(
                textColor = colors.palette.j(),
                textErrorColor = Color.i(),
                hintColor = Color.g(),
                labelColor = accentColor(),
                iconLogoColor = Color.i()
            )
        },
        darkTheme = colorsFor(true).let { colors ->
            InputColors(
                textColor = colors.palette.j(),
                textErrorColor = Color.i(),
                hintColor = Color.g(),
                labelColor = accentColor(),
                iconLogoColor = Color.i()
            )
        },
        corners = CornerStyle(
            primaryCornerSizeDp = shapes.cornerRadiusDp,
            labelCornerSizeDp = 0f
        ),
        type = TypeStyle(primary = typography.fontFamily, label = typography.sizeLargeSp)
    )
}
