/*
 * Draws a rounded, bordered selector box with a bold time above a smaller date, and a trailing
 * chevron that appears only when the box can be clicked. CashlessDate chooses the fill, border and
 * chevron colours from the error flag and whether an onClick handler is given, then lays out
 * TimeText and DateText in a column. The four previews cover each pairing of error and
 * clickability.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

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

@Preview
@Composable
private fun NoErrorNoInteraction() {
    CashlessDate(
        time = "Now",
        date = "Today",
        error = false,
        onClick = null
    )
}

@Preview
@Composable
private fun ErrorNoInteraction() {
    CashlessDate(
        time = "Now",
        date = "Today",
        error = true,
        onClick = null
    )
}

@Preview
@Composable
private fun NoErrorWithInteraction() {
    CashlessDate(
        time = "Now",
        date = "Today",
        error = false,
        onClick = {}
    )
}

@Preview
@Composable
private fun ErrorWithInteraction() {
    CashlessDate(
        time = "Now",
        date = "Today",
        error = true,
        onClick = {}
    )
}

@Composable
fun CashlessDate(
    time: String,
    date: String,
    error: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {

    val shape = RoundedCornerShape(size = 4.dp)

    // The fill starts neutral and only some branches replace it, so it is a var, while the border
    // and icon are assigned exactly once in every branch.
    var backgroundColor = R.color.neutralE8EFF3
    val borderColor: Int
    val iconId: Int
    when {
        // Error is checked first, so it overrides clickability: an erroring box always gets the
        // red border and red chevron.
        error -> {
            // The red fill is used only when clickable, so a non-clickable box in error keeps the
            // neutral fill with a red border.
            if (onClick != null) backgroundColor = R.color.redFAE3E3
            borderColor = R.color.redE6233C
            iconId = R.drawable.ic_chevron_down_red
        }
        // Reached only when there is no error and no handler; the iconId set here is never drawn
        // because the Image below is skipped.
        onClick == null -> {
            borderColor = R.color.neutralADBFCA
            iconId = R.drawable.ic_chevron_down
        }
        else -> {
            // The remaining case is a clickable box with no error, which gets the primary green
            // border.
            backgroundColor = R.color.neutralF0FBF7
            borderColor = R.color.primary2DC98A
            iconId = R.drawable.ic_chevron_down
        }
    }

    Row(
        modifier = modifier
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .background(colorResource(backgroundColor), shape)
            .border(1.dp, colorResource(borderColor), shape)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TimeText(time)
            Spacer(Modifier.height(4.dp))
            DateText(date)
        }
        // The weighted spacer takes the leftover width, pushing the chevron to the trailing edge.
        Spacer(Modifier.weight(1f))
        if (onClick != null) {
            Image(
                painter = painterResource(iconId),
                contentDescription = null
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
        fontFamily = montFamily,
        fontWeight = FontWeight.Bold
    )
}

@Composable
private fun DateText(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.neutral4A697C),
        fontSize = 13.sp,
        fontFamily = soleilFamily
    )
}
