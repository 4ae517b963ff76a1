/*
 * Shows a logo drawable as a decorative Image with no content description. It is sized by size and
 * filled behind with color, which defaults to a color resource.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun YpsLogoIcon(
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    color: Color = colorResource(R.color.status_cancellation_requested)
) {
    // size is applied before background, so the background fills exactly the sized box, after
    // whatever the caller's modifier does.
    Image(
        painter = painterResource(R.drawable.ic_yps_logo_24),
        contentDescription = null,
        modifier = modifier
            .size(size)
            .background(color)
    )
}
