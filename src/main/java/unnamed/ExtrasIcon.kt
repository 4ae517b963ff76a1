/*
 * Draws the extras drawable as a fixed square image. The null content description marks it as
 * decorative for accessibility services.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * size defaults to 24.dp and is applied through Modifier.size.
 */
@Composable
fun ExtrasIcon(
    size: Dp = 24.dp,
) {
    Image(
        painterResource(R.drawable.ic_extras_icon),
        null,
        Modifier.size(size),
    )
}
