/*
 * Draws an icon as a Box painted with a Painter, tinted through a colour filter and scaled with
 * ContentScale.Fit. ImageVectorIcon turns an ImageVector into a remembered painter and hands off
 * to PainterIcon, which builds the filter, the semantics and the modifier chain. Painters without
 * a usable intrinsic size get a 24 dp box from defaultSizeFor. A size in the caller's modifier
 * comes first in the chain, so it takes precedence over that fallback.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Shared 24 dp modifier, created once and reused for every icon that needs the fallback size.
 */
private val iconSizeModifier = Modifier.size(24.dp)


@Composable
fun ImageVectorIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) = PainterIcon(
    painter = rememberVectorPainter(imageVector),
    contentDescription = contentDescription,
    modifier = modifier,
    tint = tint
)

@Composable
fun PainterIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // Keyed on tint, so the filter is rebuilt only when the colour changes; Color.Unspecified
    // gives no filter, so the painter keeps its own colours.
    val colorFilter = remember(tint) { if (tint == Color.Unspecified) null else ColorFilter.tint(tint) }
    // With a null description no semantics are added, so the icon gets neither a description nor
    // the Image role.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    Box(
        modifier
            .toolingGraphicsLayer()
            .defaultSizeFor(painter)
            .paint(
                painter = painter,
                colorFilter = colorFilter,
                contentScale = ContentScale.Fit
            )
            .then(semantics)
    )
}

// Falls back to the default icon size when the painter has no usable intrinsic size
fun Modifier.defaultSizeFor(painter: Painter) =
    this.then(
        if (painter.intrinsicSize == Size.Unspecified || painter.intrinsicSize.isInfinite()) {
            iconSizeModifier
        } else {
            Modifier
        }
    )

/**
 * True only when both width and height are infinite; a single infinite side does not trigger the
 * fallback size.
 */
private fun Size.isInfinite() = width.isInfinite() && height.isInfinite()
