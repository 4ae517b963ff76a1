/*
 * Shows a full-width, clickable banner with one line of centered text built from two string
 * resources. The whole text is bold, and the second resource is also underlined. Tapping anywhere
 * on the row calls onClick.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun EditDetailsBanner(
    onClick: () -> Unit
) {
    // clickable comes after fillMaxWidth, so the whole width of the row responds to taps, not only
    // the text.
    Row(
        modifier = Modifier
            .background(colorResource(id = Colors.bannerBackground))
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        val ye = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(Strings.updateDetails))
                // The space keeps the two resources from running together.
                append(" ")
                // This span nests inside the bold span, so its text is both bold and underlined.
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(stringResource(Strings.tapToEdit))
                }
            }
        }

        // The Text also fills the width, so the centered alignment is measured across the whole
        // banner.
        Text(
            text = ye,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            color = colorResource(id = Colors.bannerText),
            fontSize = 13.sp,
            fontFamily = Fonts.fontFamily(),
            textAlign = TextAlign.Center
        )
    }
}
