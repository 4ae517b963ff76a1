/*
 * Draws a pill-shaped button with a car icon and a label, coloured by the latest Boolean from a
 * shared flow. A tap does not change any local state; it passes the inverse of the shown value to
 * onClick. The caller must emit the new value on the flow before the colour changes.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun RideRadiusToggle(
    modifier: Modifier = Modifier,
    rideToggleSelectedFlow: SharedFlow<Boolean>,
    onClick: (toggleSelected: Boolean) -> Unit,
) {
    // Shows false until the flow emits while this is composed, so a value emitted earlier is
    // missed unless the flow replays it.
    val isToggleSelected by rideToggleSelectedFlow.collectAsState(false)

    // CornerSize(50) means 50 percent of the size, so the short sides become full half-circles.
    val shape = RoundedCornerShape(CornerSize(50))
    val backgroundColor = if (isToggleSelected) {
        colorResource(R.color.primary1DA970)
    } else {
        colorResource(R.color.neutral8AA4B3)
    }

    // Background and clickable come before padding, so both the colour and the tap area include
    // the 12 by 6 dp padding.
    val newModifier = modifier
        .background(backgroundColor, shape)
        .clickable { onClick(!isToggleSelected) }
        .padding(horizontal = 12.dp, vertical = 6.dp)

    Row(
        modifier = newModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        YpsIcon(iconId = R.drawable.ic_car, size = 16.dp, tint = Color.White)

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.ride_radius_overlay_button_text),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
    }
}
