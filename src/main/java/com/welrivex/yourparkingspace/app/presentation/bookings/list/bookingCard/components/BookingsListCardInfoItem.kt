/*
 * Draws one info row for a booking card: a caller-supplied leading icon, an 8dp gap, then 13sp
 * text in the soleil font family. The String overload wraps its text in an AnnotatedString, picks
 * the default color when none is given and delegates to the AnnotatedString overload, which builds
 * the row. Both overloads end in the private text helper, so text styling is set in one place.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.icons.YpsChevronRightIcon
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun BookingsListCardInfoItem(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textColor: Color = colorResource(R.color.neutral003E52),
    fontWeight: FontWeight? = null,
    leadingIcon: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon()
        Spacer(modifier = Modifier.width(8.dp))
        InfoItemText(text, textColor, fontWeight)
    }
}

/**
 * The color is nullable here, so a caller may pass null explicitly and still get the default
 * color.
 */
@Composable
fun BookingsListCardInfoItem(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color? = null,
    fontWeight: FontWeight? = null,
    leadingIcon: @Composable () -> Unit,
) {
    val color = textColor ?: colorResource(R.color.neutral003E52)
    return BookingsListCardInfoItem(
        modifier = modifier,
        text = AnnotatedString(text),
        textColor = color,
        fontWeight = fontWeight,
        leadingIcon = leadingIcon
    )
}

@Composable
private fun InfoItemText(text: AnnotatedString, color: Color, fontWeight: FontWeight? = null) {
    // A null fontWeight leaves Text's own default weight in place.
    Text(
        text = text,
        color = color,
        fontSize = 13.sp,
        fontWeight = fontWeight,
        fontFamily = soleilFamily,
    )
}

@Preview
@Composable
private fun BookingsListCardInfoItemPreview() {
    BookingsListCardInfoItem(
        text = AnnotatedString("YJ19 YUH"),
        leadingIcon = {
            YpsChevronRightIcon()
        }
    )
}
