/*
 * Draws a full-width dark header bar for a checkout confirmation, with a bordered label chip and a
 * logo on the left and a bold white price on the right. The outer Row pushes those groups to
 * opposite edges with SpaceBetween and centres everything vertically. Only the top corners are
 * rounded, so the bar can sit on top of content drawn below it. The price arrives already
 * formatted as a string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.uberFontFamily

/**
 * With the default empty priceText, the right-hand Text still takes its slot in the Row but shows
 * nothing.
 */
@Composable
fun ParkGoHeader(
    roundedCornerRadius: Dp = 3.dp,
    priceText: String = "",
    modifier: Modifier = Modifier
) {
    // Background comes before padding in the chain, so the colour and rounded shape also cover the
    // 16dp padded band.
    Row(
        modifier = modifier
            .background(
                color = colorResource(R.color.primary101921),
                shape = RoundedCornerShape(topStart = roundedCornerRadius, topEnd = roundedCornerRadius)
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Background, then border, then padding, so the 6dp by 4dp inset sits inside both the
            // white fill and the outline.
            Text(
                text = stringResource(R.string.uber_label),
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.white),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .border(1.dp, colorResource(R.color.primary101921), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                color = colorResource(id = R.color.primary101921),
                fontSize = 16.sp,
                fontFamily = uberFontFamily
            )
            Spacer(modifier = Modifier.width(16.dp))
            // A null contentDescription makes accessibility services skip the logo. FillWidth
            // scales it to the 120dp width, keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.park_and_go_logo),
                contentDescription = null,
                modifier = Modifier.size(width = 120.dp, height = 32.dp),
                contentScale = ContentScale.FillWidth
            )
        }
        // This keeps at least 24dp between the logo group and the price when the row is too narrow
        // for SpaceBetween to open a gap.
        Spacer(modifier = Modifier.width(24.dp))
        Text(
            text = priceText,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        )
    }
}

/**
 * Previews the header with a sample price and the default corner radius.
 */
@Preview
@Composable
fun ParkGoHeaderPreview() {
    ParkGoHeader(
        priceText = "£8.68"
    )
}
