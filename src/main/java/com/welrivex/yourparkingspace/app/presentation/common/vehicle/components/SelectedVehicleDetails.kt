/*
 * Shows a chosen vehicle as a white bordered card holding the vehicle image, a divider, the
 * vehicle info and, when an edit callback is supplied, the edit banner, with an optional heading
 * above the card. The caller's modifier applies only to the outer column, and the card's styling
 * is fixed here. Tapping the banner calls setShowDialog with true, so the dialog state itself is
 * owned by the caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun SelectedVehicleDetails(
    vehicleData: VehicleData,
    showSelectedVehicleLabel: Boolean,
    vehicleMakeImageUrl: String?,
    modifier: Modifier = Modifier,
    setShowDialog: ((Boolean) -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading sits outside the bordered card, so toggling it moves the card down without
        // changing the card's border.
        if (showSelectedVehicleLabel) {
            Text(
                text = stringResource(id = R.string.add_new_vehicle_selected_vehicle),
                modifier = Modifier.padding(bottom = 8.dp),
                color = colorResource(id = R.color.neutral4A697C),
                fontSize = 14.sp,
                style = soleilBold,
            )
        }
        Column(
            modifier = Modifier
                .background(colorResource(R.color.white))
                .border(
                    1.dp,
                    Color(0xFFADBFCA),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image is stretched to the card's width and centred horizontally within the
            // column.
            VehicleDetailsImage(
                vehicleData.image,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
            )

            // The divider is inset 20dp on both sides and leaves a 12dp gap below the image.
            Divider(
                color = colorResource(R.color.neutralCDD9E1),
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 12.dp,
                    end = 20.dp,
                ),
            )

            // The make image URL may be null and is passed on unchanged.
            VehicleInfo(vehicleData, vehicleMakeImageUrl)

            // setShowDialog defaults to null, so a caller that passes nothing gets a read-only
            // card with no banner. A tap only ever sends true, so closing the dialog is left to
            // the caller.
            setShowDialog?.let {
                EditDetailsBanner {
                    setShowDialog(true)
                }
            }
        }
    }
}
