/*
 * Shows one vehicle as a horizontal row: an optional 40dp manufacturer logo, then either the make,
 * model and colour text or a centred fallback string. VehicleInfo chooses the pieces from the logo
 * URL and the hasMakeModel flag, and hands VehicleData on to the private composables. Those
 * composables keep no state and only read the values passed to them, so the row redraws whenever
 * the caller supplies new data.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold

@Composable
fun VehicleInfo(
    vehicleData: VehicleData,
    vehicleMakeImageUrl: String?
) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When there is no URL, both the logo and its 20dp spacer are dropped, so the text starts
        // right after the row's 20dp horizontal padding.
        if (vehicleMakeImageUrl != null) {
            VehicleManufacturerLogo(
                modifier = Modifier.size(40.dp),
                logoUrl = vehicleMakeImageUrl
            )
            Spacer(modifier = Modifier.width(20.dp))
        }

        when {
            // hasMakeModel alone picks the branch. The fallback text fills the width it is given
            // and centres itself, while MakeDetails stays left-aligned at its natural width.
            vehicleData.hasMakeModel -> MakeDetails(vehicleData)
            else -> UnknownVehicleText()
        }

    }
}

@Composable
private fun VehicleManufacturerLogo(
    modifier: Modifier,
    logoUrl: String?
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The parameter accepts null, although VehicleInfo only calls this with a non-null URL. A
        // null value leaves an empty box of the size set by the modifier.
        logoUrl?.let {
            YpsAsyncImage(
                imageUrl = it,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
private fun UnknownVehicleText() {
    Text(
        text = stringResource(R.string.unknown_make_model_text),
        modifier = Modifier.fillMaxWidth(),
        style = montBold,
        textAlign = TextAlign.Center,
        fontSize = 16.sp,
        color = colorResource(R.color.primary101921)
    )
}

@Composable
private fun MakeDetails(
    data: VehicleData
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Make and model are always drawn, even when empty. Make uses the bold 16sp style and
        // model uses 13sp, which makes make the heading of the block.
        Text(
            text = data.make,
            style = montBold,
            fontSize = 16.sp,
            color = colorResource(R.color.primary101921)
        )

        Text(
            text = data.model,
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            color = colorResource(R.color.primary101921)
        )

        // isNotBlank skips both empty and whitespace-only colours, so a value like " " adds no
        // extra line.
        if (data.colour.isNotBlank()) {
            Text(
                text = data.colour,
                fontSize = 13.sp,
                fontFamily = soleilFamily,
                color = colorResource(R.color.primary101921)
            )
        }
    }
}
