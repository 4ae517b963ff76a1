/*
 * Draws a vehicle header strip followed by a divider. The public VehicleHeader takes an optional
 * vehicle-and-logo pair. When the pair is present, it unpacks it and hands the vehicle's fields to
 * a private overload, which lays out the logo, the make and model text and the VrnPlate in one
 * row. When the pair is null, it shows AddNewVehicleBanner instead. Only one branch can run,
 * because both test the same parameter for null.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.AddNewVehicleBanner
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnPlate
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.mockData.mockVehicle
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * A composable function that displays the vehicle header based on the provided vehicle data.
 *
 * This function shows either the call to action to add a vehicle if no vehicle is provided or
 * the details of the provided vehicle and a divider below.
 *
 * @param vehicleAndMake A pair containing a vehicle and nullable string URL.
 *                      If null, a add vehicle message should be displayed.
 */
@Composable
fun VehicleHeader(
    vehicleAndMake: Pair<Vehicle, String?>?
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The pair is destructured so its second element, the logo URL, becomes makeImageUrl. The
        // 70dp height matches the banner's height, so the strip keeps the same height whether or
        // not a vehicle exists.
        vehicleAndMake?.let { (vehicle, logo) ->
            VehicleHeader(
                hasMakeModel = vehicle.hasMakeModel,
                make = vehicle.make,
                model = vehicle.model,
                vrn = vehicle.vrn,
                makeImageUrl = logo,
                modifier = Modifier
                    .background(Color.White)
                    .height(70.dp)
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 20.dp,
                        bottom = 12.dp
                    ),
            )
        }

        // Add new vehicle
        if (vehicleAndMake == null) {
            // This branch gets only the 70dp height, with no white background or padding like the
            // vehicle branch has.
            AddNewVehicleBanner(
                modifier = Modifier.height(70.dp),
            )
        }

        // The divider sits outside both branches, so it is drawn in every case.
        Divider()
    }
}

/**
 * This private overload is chosen over the public one by its parameter list, so the call above
 * does not recurse.
 */
@Composable
private fun VehicleHeader(
    hasMakeModel: Boolean,
    make: String,
    model: String,
    vrn: String,
    makeImageUrl: String?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null URL leaves out the image and reserves no 44dp slot, so the text column starts
        // right after the row's 16dp start padding.
        makeImageUrl?.let { logo ->
            YpsAsyncImage(
                imageUrl = logo,
                modifier = Modifier
                .size(44.dp)
                .align(Alignment.CenterVertically))
        }

        // weight(1f) gives the column all leftover width, which pushes VrnPlate to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If hasMakeModel is false, the make argument is ignored and the unknown-make string
            // is shown, for example instead of an empty make.
            Text(
                text = if (hasMakeModel) make else stringResource(R.string.unknown_make_model_text),
                color = colorResource(R.color.primary101921),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily
            )
            // The model line appears only alongside a known make and is cut to one ellipsized
            // line; the make line above has no line limit.
            if (hasMakeModel) {
                Text(
                    text = model,
                    color = colorResource(R.color.neutral003E52),
                    fontSize = 14.sp,
                    fontFamily = soleilFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The plate is drawn whatever hasMakeModel is, so vrn is always shown.
        VrnPlate(
            vrn = vrn,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewVehicleHeader() {
    // Passing a null logo previews the layout without the image.
    VehicleHeader(vehicleAndMake = Pair(mockVehicle, null))
}
