/*
 * Draws a vehicle placeholder inside a Box that the caller sizes through the modifier. A 135dp
 * neutral-coloured square and a drawable icon are both centred in it, with the icon drawn on top
 * because it comes later.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R

@Composable
fun VehiclePlaceholderImage(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // size coerces 135dp into the outer Box's constraints, so a smaller caller modifier
        // shrinks the square. align(Center) centres it regardless of TopStart.
        Box(
            modifier = Modifier
                .size(135.dp)
                .then(
                    Modifier
                        .background(colorResource(R.color.neutralCDD9E1))
                        .align(Alignment.Center)
                )
        )
        // The 32dp top padding makes the padded icon taller, and centring it pushes the artwork
        // 16dp below the square's centre.
        Image(
            painter = painterResource(R.drawable.ic_placeholder_vehicle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 32.dp)
        )
    }
}
