/*
 * Shows a string resource in uppercase as a centred, tappable text label with fixed
 * Montserrat-medium styling and a caller-chosen colour. Clicks are ignored while enabled is false.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ManageExtraButton(
    modifier: Modifier = Modifier,
    textRes: Int,
    colorRes: Int,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Padding comes before clickable in the chain, so the touch area covers the text itself and
    // not the 20 by 16 dp padding around it.
    Text(
        text = stringResource(textRes)
            .uppercase(),
        color = colorResource(colorRes),
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .clickable(enabled = enabled, onClick = onClick),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = montserratMedium,
        letterSpacing = 0.17.sp,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    )
}
