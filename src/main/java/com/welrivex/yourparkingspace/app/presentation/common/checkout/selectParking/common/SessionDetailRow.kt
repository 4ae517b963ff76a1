/*
 * Draws one label and value row of a parking session summary: the label on the left, an optional
 * clickable info icon, then the value pushed to the row's end. The String overload makes the value
 * bold and passes it to the AnnotatedString version, which does all the layout. A null value
 * passes through either overload as null and shows a loading skeleton. Three previews cover a
 * short value, a multi-line value and a very long value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun SessionDetailRow(
    label: String,
    value: AnnotatedString?,
    modifier: Modifier = Modifier,
    valueTextAlign: TextAlign = TextAlign.End,
    onInfoClick: (() -> Unit)? = null
) {
    // Top alignment keeps the label level with the value's first line when the value wraps onto
    // several lines.
    Row(modifier, Arrangement.Start, Alignment.Top) {
        Text(
            text = label,
            color = colorResource(R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
        )

        // The icon and its 6 dp gaps on both sides appear only when a click handler is given;
        // otherwise the label is followed directly by the flexible spacer.
        onInfoClick?.let { clickCallback ->
            Spacer(Modifier.width(6.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.clickable {
                    clickCallback.invoke()
                }
            )
            Spacer(modifier = Modifier.width(6.dp))
        }

        // The unweighted label, icon and value are measured first, and this spacer takes the width
        // left over, pushing the value to the right edge. The value's 36 dp minimum width keeps an
        // empty skeleton visible.
        Spacer(Modifier.weight(1f))

        // A null value shows an empty skeleton placeholder while loading
        Text(
            text = value ?: AnnotatedString( "" ),
            modifier = Modifier
                .defaultMinSize(minWidth = 36.dp)
                .skeletonLoading(value == null),
            color = colorResource(R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textAlign = valueTextAlign,
        )
    }
}

@Composable
fun SessionDetailRow(
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
    valueTextAlign: TextAlign = TextAlign.End,
    onInfoClick: (() -> Unit)? = null
) {
    // A null value stays null, so the skeleton still shows; otherwise the whole string goes into
    // one bold span, so "3:00 pm, Today" renders entirely bold.
    SessionDetailRow(
        label = label,
        value = value?.let {
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(value)
                }
            }
        },
        modifier = modifier,
        valueTextAlign = valueTextAlign,
        onInfoClick = onInfoClick
    )
}

@Preview
@Composable
fun SessionDetailRowPreview() {
    SessionDetailRow(label = "Arrived", value = "3:00 pm, Today")
}

@Preview
@Composable
fun SessionDetailRowEndAlignedValuePreview() {
    // trimIndent removes the common leading indentation, leaving five lines, and the default
    // TextAlign.End aligns each line to the right.
    SessionDetailRow(
        label = "Address",
        value = """
            Acme Bays Ltd,
            Floor 1,
             Sample Street
            Sampletown
            AB1 2CD
        """.trimIndent()
    )
}

@Preview
@Composable
fun SessionDetailRowVeryLongValuePreview() {
    // Fifty copies of "Test " plus "End" give a 253-character value that must wrap within the
    // width the label leaves.
    SessionDetailRow(
        label = "Address",
        value = "Test ".repeat(50) + "End"
    )
}
