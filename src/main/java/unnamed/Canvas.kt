/*
 * Drawing surface built from an empty Spacer: the caller's modifier sets its size, and onDraw
 * paints behind it.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

@Composable
fun Canvas(
    modifier: Modifier,
    onDraw: DrawScope.() -> Unit,
) {
    Spacer(modifier = modifier.drawBehind(onDraw))
}
