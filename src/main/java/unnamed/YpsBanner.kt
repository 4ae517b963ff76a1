/*
 * Shows a full-width, clickable text banner, and AnimatedVisibility uses the visible flag to
 * decide whether it appears or disappears.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun YpsBanner(
    modifier: Modifier = Modifier,
    text: String,
    visible: Boolean,
    backgroundColor: Color = yN.a(b22.L),
    textColor: Color = mN.b.i(),
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = androidx.compose.animation.f.m(),
        exit = androidx.compose.animation.f.y(),
    ) {
        // Modifier order matters here. Because clickable comes before background and padding, the
        // click area covers the whole banner, and the 8 dp padding sits inside the background
        // color.
        Text(
            text = text,
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .background(backgroundColor)
                .padding(8.dp),
            color = textColor,
            textAlign = IJ2.b.a(),
        )
    }
}
