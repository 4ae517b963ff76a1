/*
 * Renders a tappable field with a bold label above a value and a chevron at the end; the
 * background, border and chevron turn red when showError is true. The String overload wraps the
 * whole value in one bold span and passes it to the AnnotatedString overload, which does all the
 * layout. Callers who pass an AnnotatedString can style parts of the value themselves. Tapping
 * anywhere on the row calls onClick, and the composable keeps no state of its own.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.longTerm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun LongTermSelector(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    showError: Boolean = false,
    onClick: () -> Unit
) {
    // The whole value becomes one bold span, so "3 months" renders entirely in bold.
    val valueText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(value)
        }
    }

    // Because valueText is an AnnotatedString, this call goes to the other overload rather than
    // back to this one.
    LongTermSelector(
        modifier = modifier,
        label = label,
        value = valueText,
        showError = showError,
        onClick = onClick
    )
}

@Composable
fun LongTermSelector(
    modifier: Modifier = Modifier,
    label: String,
    value: AnnotatedString,
    showError: Boolean = false,
    onClick: () -> Unit
) {
    // The background and border use the same radius so that both follow one rounded outline.
    val cornerRadius = 4.dp

    // Background and border/chevron colours switch to red when an error is shown
    val bgColor = if (showError) R.color.redFAE3E3 else R.color.neutralF0FBF7
    // This value also tints the chevron below, so the border and chevron always share a colour.
    val borderColor = if (showError) R.color.redE6233C else R.color.primary2DC98A

    // Modifier order matters here: clickable comes first so the whole padded area responds to
    // taps, and padding comes last so it insets the content inside the border.
    Row(
        modifier = modifier
            .clickable(
                onClick = onClick
            )
            .background(colorResource(id = bgColor), RoundedCornerShape(cornerRadius))
            .border(1.dp, colorResource(id = borderColor), RoundedCornerShape(cornerRadius))
            .padding(vertical = 8.dp, horizontal = 12.dp),

        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.neutral4A697C),
                fontFamily = soleilFamily,
            )

            Text(
                text = value,
                fontSize = 14.sp,
                fontFamily = soleilFamily,
                color = colorResource(id = R.color.primary101921)
            )
        }

        // The weighted spacer pushes the chevron to the far end, whatever the width of the text.
        Spacer(modifier = Modifier.weight(1f))

        // With a null content description the chevron is treated as decorative, and its tint
        // follows the error state through borderColor.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = borderColor))
        )
    }
}
