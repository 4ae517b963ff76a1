/*
 * Draws a rounded, bordered row that shows a bold time above a smaller date, styled by two inputs:
 * whether the value is in error and whether a click handler is given. CashlessDate first picks
 * colour and icon resource ids from those two inputs, then builds the row. TimeText and DateText
 * fix the two text styles, and the four previews cover each combination of the inputs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun CashlessDate(
    time: String,
    date: String,
    error: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Stays neutral for both cases without a handler; only the two tappable cases override it.
    var backgroundColor = R.color.neutralE8EFF3
    // Declared as vals without initialisers, so the compiler checks that every branch below
    // assigns each exactly once.
    val borderColor: Int
    @DrawableRes val iconRes: Int

    // Resulting styles: error with handler gives a red fill and red border, error without a
    // handler keeps the neutral fill with a red border, no error with a handler gives a light fill
    // and primary border, and no error without a handler gives a neutral fill and grey border.
    if (error) {
        if (onClick != null) backgroundColor = R.color.redFAE3E3
        borderColor = R.color.redE6233C
        iconRes = R.drawable.ic_chevron_down_red
    } else {
        if (onClick == null) {
            borderColor = R.color.neutralADBFCA
        } else {
            backgroundColor = R.color.neutralF0FBF7
            borderColor = R.color.primary2DC98A
        }
        iconRes = R.drawable.ic_chevron_down
    }

    val shape = RoundedCornerShape(4.dp)

    // clickable is applied before padding, so the tappable area includes the padding; it is
    // disabled when onClick is null.
    Row(
        modifier = modifier
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .background(color = colorResource(backgroundColor), shape = shape)
            .border(width = 1.dp, color = colorResource(borderColor), shape = shape)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TimeText(time)

            Spacer(Modifier.height(4.dp))

            DateText(date)
        }

        // The weighted spacer takes the leftover width, pushing the chevron to the row's right
        // edge.
        Spacer(modifier = Modifier.weight(1f))

        // The chevron appears only when the row is tappable, so iconRes goes unused when onClick
        // is null.
        onClick?.let {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun TimeText(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.primary101921),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
    )
}

@Composable
private fun DateText(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.neutral4A697C),
        fontSize = 13.sp,
        fontFamily = soleilFamily,
    )
}

/**
 * These previews pass null positionally for onClick, giving the non-interactive styles.
 */
@Preview
@Composable
private fun NoErrorNoInteraction() {
    CashlessDate(time = "Now", date = "Today", error = false, null)
}

@Preview
@Composable
private fun NoErrorWithInteraction() {
    CashlessDate(time = "Now", date = "Today", error = false, onClick = {})
}

@Preview
@Composable
private fun ErrorNoInteraction() {
    CashlessDate(time = "Now", date = "Today", error = true, null)
}

@Preview
@Composable
private fun ErrorWithInteraction() {
    CashlessDate(time = "Now", date = "Today", error = true, onClick = {})
}
