/*
 * Draws a full-width row with a rounded border that shows caller-built styled text and passes taps
 * to a callback. The single enabled flag sets four things together: the background color, the
 * border color, whether the row can be clicked and whether the down chevron appears. Two previews
 * render the same two-line sample text, once enabled and once disabled.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dropdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Callers pass text that is already formatted, including any line breaks and bold spans. The
 * component applies only a fixed text color, a 13sp size and the soleil font family.
 */
@Composable
fun DropDownText(
    text: AnnotatedString,
    enabled: Boolean,
    onDropDownClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The background is drawn before the border, so the border sits
    // on top of it. Padding comes after clickable, so the touch and ripple area includes the
    // padding and only the content is inset.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(
                    if (enabled) R.color.neutralF0FBF7 else R.color.neutralE8EFF3
                )
            )
            .border(
                BorderStroke(
                    1.dp,
                    colorResource(if (enabled) R.color.primary2DC98A else R.color.neutralADBFCA),
                ),
                RoundedCornerShape(4.dp)
            )
            .clickable(enabled = enabled, onClick = onDropDownClick)
            .padding(start = 12.dp, end = 8.dp, top = 8.dp, bottom = 8.dp)
    ) {
        // weight(1f) gives the text all the width the chevron does not use. Long text therefore
        // wraps instead of pushing the icon out of the row, and when the icon is hidden the text
        // fills the row.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = colorResource(R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
        // When disabled, the chevron is removed rather than dimmed. Its null content description
        // marks it as decorative for accessibility.
        if (enabled) {
            Image(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
fun DropDownTextEnabledPreview() {
    // The embedded newline puts a caption on the first line and a value with a bold part on the
    // second, matching how real labels are composed.
    val text = buildAnnotatedString {
        append("Title text:\n")
        append("Sample text ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append("in bold")
        }
    }

    DropDownText(
        text = text,
        enabled = true,
        onDropDownClick = {  },
    )
}

@Preview
@Composable
fun DropDownTextDisabledPreview() {
    // This uses the same text as the enabled preview, so the only visible differences are the
    // colors, the border and the missing chevron.
    val text = buildAnnotatedString {
        append("Title text:\n")
        append("Sample text ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append("in bold")
        }
    }

    DropDownText(
        text = text,
        enabled = false,
        onDropDownClick = {  },
    )
}
