/*
 * Draws a banner split into two equal halves around a thin divider: the left half shows the Uber
 * label and the pick-up text, and the right half shows an account icon beside the status message.
 * Callers pass both strings already formatted, and the composable holds no state. Two previews
 * render it once with a ride-status string resource and once with an overlong status.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.UberLabel
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon

@Composable
fun UberBanner(
    modifier: Modifier = Modifier,
    pickUpText: String,
    statusMessage: String,
) {
    // Background comes before padding, so the colour also fills the 16dp inset.
    Row(
        modifier = modifier
            .background(colorResource(R.color.primary101921))
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both side rows take weight 1f, so they split what is left after the 2dp divider. For
        // example, 360dp wide minus 32dp padding minus 2dp leaves 326dp, giving 163dp per half.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            UberLabel(fontSize = 13.sp)
            Spacer(Modifier.width(12.dp))
            Text(
                text = pickUpText,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
            )
            // Keeps a 20dp gap before the divider even when the pick-up text fills its half.
            Spacer(Modifier.width(20.dp))
        }

        Box(
            modifier = Modifier
                .background(colorResource(R.color.white_30))
                .width(2.dp)
                .height(32.dp),
        )

        // Centres the icon and status in the right half instead of starting them at the divider.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            YpsIcon(R.drawable.ic_nav_account, tint = colorResource(R.color.white))
            Spacer(Modifier.width(10.dp))
            Text(
                text = statusMessage,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = soleilFamily,
            )
        }
    }
}

@Preview
@Composable
fun UberBannerPreview() {
    UberBanner(
        pickUpText = "29th Oct, 16:45",
        statusMessage = stringResource(PurchasedProductData.PurchasedUberProductData.RideStatus.ARRIVING.textRes),
    )
}

/**
 * Checks the layout when the status text is longer than its half.
 */
@Preview
@Composable
fun UberBannerLongPreview() {
    UberBanner(
        pickUpText = "29th Oct, 16:45",
        statusMessage = "Some very very ver very very long status",
    )
}
