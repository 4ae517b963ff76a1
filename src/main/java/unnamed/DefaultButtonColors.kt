/*
 * Supplies Material button colours, picking the enabled or disabled colour from the flag passed to
 * each getter. Each getter wraps its choice in rememberUpdatedState, so a composable reading the
 * State sees the latest colour across recompositions. Value-based equals and hashCode make two
 * instances with the same four colours compare equal.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.material.ButtonColors

@Immutable
private class DefaultButtonColors(
    @Stable val backgroundColor: Color,
    @Stable val contentColor: Color,
    @Stable val disabledBackgroundColor: Color,
    @Stable val disabledContentColor: Color
) : ButtonColors {
    @SuppressLint("ComposableNaming")
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) backgroundColor else disabledBackgroundColor
        )
    }

    @SuppressLint("ComposableNaming")
    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) contentColor else disabledContentColor
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes instead of using an is check stops instances from being treated
        // as equal to other ButtonColors implementations.
        if (other == null || DefaultButtonColors::class.java != other::class.java) return false

        other as DefaultButtonColors

        if (backgroundColor != other.backgroundColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledBackgroundColor != other.disabledBackgroundColor) return false
        return disabledContentColor == other.disabledContentColor
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares with the usual multiplier 31, so
        // equal instances hash alike.
        var result = backgroundColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }
}
