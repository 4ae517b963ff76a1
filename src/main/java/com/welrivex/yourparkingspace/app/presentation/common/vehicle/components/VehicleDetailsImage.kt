/*
 * Shows a vehicle picture, loaded from the given URL when one is present or a bundled placeholder
 * drawable otherwise, and always follows it with a small centered disclaimer line.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.ui.compose.SoleilFamily

/**
 * The modifier is applied only to the picture, never to the Column, so callers can size or place
 * the image while the disclaimer keeps its own layout.
 */
@Composable
fun VehicleDetailsImage(
    imageUrl: String?,
    modifier: Modifier = Modifier
) {
    Column {
        if (imageUrl != null) {
            YpsAsyncImage(imageUrl, modifier)
        } else {
            // The 32.dp top padding is added after the caller's modifier, so only the placeholder
            // gets this gap and the loaded image does not. A null contentDescription marks it as
            // decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_placeholder_vehicle),
                contentDescription = null,
                modifier = modifier.padding(top = 32.dp),
            )
        }
        // fillMaxWidth here fills the Column, which wraps its widest child, so the text is
        // centered within that width.
        Text(
            text = stringResource(id = R.string.add_new_vehicle_image_disclaimer),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 12.sp,
            fontFamily = SoleilFamily,
            textAlign = TextAlign.Center,
        )
    }
}
