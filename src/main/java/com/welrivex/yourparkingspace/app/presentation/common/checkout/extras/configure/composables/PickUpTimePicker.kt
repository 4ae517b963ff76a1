/*
 * Draws a tappable full-width field with a fixed pick-up date and time label above the caller's
 * bold valueText and a down chevron at the end. The caller owns both the text and the click
 * handling: onClick only reports the tap, so opening a picker and updating valueText after a
 * choice is up to the caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * backgroundColor is a color resource id that colorResource resolves, not an ARGB value, so pass
 * an R.color entry.
 */
@Composable
fun PickUpTimePicker(
    valueText: String,
    modifier: Modifier = Modifier,
    @ColorRes backgroundColor: Int = R.color.greenF3FCF9,
    onClick: () -> Unit,
) {
    // Because clickable comes after padding, it covers only the inner area, so taps on the 12 dp
    // side and 10 dp top and bottom padding do not call onClick.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = backgroundColor)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.primary2DC98A),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .clickable(onClick = onClick)
    ) {
        // weight(1f) gives the text column all width the chevron does not use, which pins the icon
        // to the end edge. The 12 dp end padding keeps long valueText from touching it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
        ) {
            Text(
                text = stringResource(id = R.string.configure_uber_pick_up_date_time_label),
                color = colorResource(R.color.neutral003E52),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = soleilFamily
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = valueText,
                color = colorResource(R.color.primary101921),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }

        // A null contentDescription leaves the chevron out of accessibility services, so the Row's
        // text alone describes the control.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = null
        )
    }
}
