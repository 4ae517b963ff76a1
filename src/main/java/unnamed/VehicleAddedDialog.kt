/*
 * Shows a centered column with a bold title, a message in which two resource-defined words are
 * bold (the second also tinted), and a full-width tappable bar that calls the given callback. The
 * message is built by cutting the message string around the first occurrence of each highlight
 * word. Each highlight word is appended as a styled span between the plain pieces.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun VehicleAdded(
    onClick: () -> Unit
) {
    val headingString = stringResource(Strings.vehicleAddedMessage)
    val firstBoldWord = stringResource(Strings.vehicleAddedFirstHighlight)
    val secondBoldWord = stringResource(Strings.vehicleAddedSecondHighlight)
    // Splits the message around the two highlighted words and styles them separately.
    val highlightedWord = buildAnnotatedString {
        append(headingString.substringBefore(firstBoldWord))
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(firstBoldWord)
        }
        // The middle piece is taken from after the first word up to the second word, so text
        // between the two highlights is kept exactly once.
        append(headingString.substringAfter(firstBoldWord).substringBefore(secondBoldWord))
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                color = colorResource(AppColors.highlight)
            )
        ) {
            append(secondBoldWord)
        }
        // The text after the second word closes the message. It is empty when the second word ends
        // the string.
        append(headingString.substringAfter(secondBoldWord))
    }
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(Strings.vehicleAddedTitle),
            color = colorResource(AppColors.textPrimary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
        Text(
            modifier = Modifier.padding(vertical = 20.dp),
            text = highlightedWord,
            color = colorResource(AppColors.textPrimary),
            fontSize = 14.sp,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
        // Clicks register anywhere on the full-width colored bar, not only on the label.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(AppColors.buttonBackground))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            // The label also fills the width, so TextAlign.Center centers it across the bar. The
            // Box's TopStart alignment has no visible effect on a full-width child.
            Text(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(Strings.vehicleAddedButton),
                textAlign = TextAlign.Center,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily
            )
        }
    }
}
