package unnamed

import androidx.compose.runtime.Composable

/**
 * size defaults to Le0.m(24) and is applied through modifier g.r.
 */
@Composable
fun ExtrasIcon(
    size: Float = Le0.m(24),
) {
    YO0.a(
        GJ1.d(w22.j),
        null,
        androidx.compose.foundation.layout.g.r(androidx.compose.ui.d, size),
    )
}
