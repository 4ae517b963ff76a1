/*
 * Draws one bulleted list entry in Compose: a two-layer square marker, an optional horizontal
 * divider beneath it, and styled text beside them. BulletPointItem stacks BulletPointIcon and
 * HorizontalDivider in a column and puts BulletPointText next to it, and showDivider controls both
 * the divider and the extra space below the text.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.welrivex.yourparkingspace.R

@Composable
internal fun BulletPointIcon(
    modifier: Modifier = Modifier,
) {
    // The outer 17dp box holds two stacked layers, and the later child is drawn on top.
    Box(
        modifier = modifier.size(17.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0x332DC98A)),
        )

        // A centered 11dp solid square, leaving a 3dp translucent border on each side from the
        // 17dp layer behind it.
        Box(
            modifier = Modifier
                .size(11.dp)
                .background(color = Color(0xFF49D69D))
                .align(Alignment.Center),
        )
    }
}

@Composable
internal fun BulletPointItem(
    text: String,
    showDivider: Boolean = false,
) {
    // Used as bottom padding on the text: 32dp when showDivider is true, otherwise 0dp.
    val textPaddingEnd = if (showDivider) 32.dp else 0.dp

    // Min intrinsic height makes the row as tall as its tallest child's minimum, so the marker
    // column and the text share one height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BulletPointIcon(
                modifier = Modifier.padding(vertical = 4.dp),
            )

            if (showDivider) {
                HorizontalDivider()
            }
        }

        // The 24dp start padding separates the text from the marker column.
        BulletPointText(
            text = text,
            modifier = Modifier.padding(start = 24.dp, bottom = textPaddingEnd)
        )
    }
}

@Composable
internal fun BulletPointText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.bullet_text),
        fontSize = 13.sp,
        fontFamily = appFontFamily,
    )
}

@Composable
internal fun HorizontalDivider(
    modifier: Modifier = Modifier,
) {
    AppDividers.Horizontal(
        modifier = modifier
            .fillMaxWidth()
            .height(2.dp),
        color = colorResource(R.color.divider),
    )
}
