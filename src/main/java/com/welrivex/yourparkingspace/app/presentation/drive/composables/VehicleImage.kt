/*
 * Renders a vehicle's picture card. With no vehicle it shows only a centred placeholder. Otherwise
 * it shows an elevated white surface that holds either the remote image or a local placeholder
 * drawable, with a default badge layered on top for the default vehicle. The caller's modifier
 * sizes the outer container in both branches.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehiclePlaceholderImage
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.mockData.mockVehicle

@Composable
fun VehicleImage(
    vehicle: Vehicle?,
    modifier: Modifier = Modifier,
) {
    // A null vehicle gets neither surface nor elevation; the Box only centres the shared
    // placeholder within whatever size the modifier gives.
    if (vehicle == null) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            VehiclePlaceholderImage(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    } else {
        Surface(modifier = modifier, elevation = 12.dp) {
            Box(
                modifier = Modifier
                    .background(color = Color.White)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The let block returns Unit, which is non-null, so the elvis falls through to the
                // bundled drawable only when the image URL is null. A present URL loads remotely,
                // fills the box and is scaled to its width, while the fallback drawable is pushed
                // down 32dp.
                vehicle.image?.let { url ->
                    YpsAsyncImage(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxSize(),
                        imageUrl = vehicle.image,
                        contentScale = ContentScale.FillWidth,
                    )
                } ?: Image(
                    painter = painterResource(R.drawable.ic_placeholder_vehicle),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize()
                        .padding(top = 32.dp)
                )
                // Declared after the image so it draws above it in the Box, anchored top-start and
                // inset 28dp from the start and 12dp from the top.
                if (vehicle.default) {
                    DefaultBadge(
                        modifier = Modifier.padding(start = 28.dp, top = 12.dp),
                    )
                }
            }
        }

    }
}

@Preview(showBackground = true, device = Devices.PIXEL_3)
@Composable
private fun PreviewVehicleImage() = VehicleImage(
    vehicle = mockVehicle,
)
