/*
 * Draws a tappable selector row with a small label above a value, a down chevron at the far end,
 * and a rounded box around it. The fill, border and chevron tint switch to an error pair when
 * showError is set. The String overload wraps its value in a fully bold AnnotatedString and hands
 * it to the AnnotatedString overload, which does all the layout. Callers needing mixed styles pass
 * an AnnotatedString directly.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.longTerm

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
    onClick: () -> Unit,
) {
    // Both overloads share one layout; only how the value is styled differs.
    LongTermSelector(
        modifier = modifier,
        label = label,
        value = buildAnnotatedString {
            // The whole plain value becomes one bold span, so "3 months" renders entirely bold.
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(value)
            }
        },
        showError = showError,
        onClick = onClick,
    )
}

@Composable
fun LongTermSelector(
    modifier: Modifier = Modifier,
    label: String,
    value: AnnotatedString,
    showError: Boolean = false,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    // Picks resource ids, not colors; colorResource resolves them below. strokeColor is used for
    // both the border and the chevron tint, so the two always match.
    val (bgColor, strokeColor) = if (showError) {
        R.color.redFAE3E3 to R.color.redE6233C
    } else {
        R.color.neutralF0FBF7 to R.color.primary2DC98A
    }

    // clickable comes before background, border and padding, so the tap area covers the whole box,
    // padding included.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(color = colorResource(bgColor), shape)
            .border(width = 1.dp, colorResource(strokeColor), shape)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label,
                color = colorResource(R.color.neutral4A697C),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
            )
            Text(
                text = value,
                color = colorResource(R.color.primary101921),
                fontSize = 14.sp,
                fontFamily = soleilFamily,
            )
        }

        // Takes the leftover width, pushing the chevron to the right edge when the caller's
        // modifier makes the row wider than its content.
        Spacer(Modifier.weight(1f))

        // contentDescription is null, so accessibility services skip the chevron.
        Image(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(strokeColor)),
        )
    }
}
