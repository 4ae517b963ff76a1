/*
 * Renders the booking details' vehicle block: a "your vehicle" heading above one bordered,
 * clickable row showing either a placeholder for an unconfirmed vehicle or the vehicle's
 * make/model and plate. BookingVehicleSection only lays out the heading and hands all its flags
 * and the click callback unchanged to BookingVehicleRow. There, userVehiclesLoaded gates clicks
 * and sets the opacity, allowVehicleChange picks the border colour and whether a chevron shows,
 * and showInfoIcon matters only when the vehicle is known and changing it is not allowed.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnPlate
import com.welrivex.yourparkingspace.app.presentation.drive.composables.VehicleLabel
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.icons.YpsChevronDownIcon
import com.welrivex.yourparkingspace.ui.compose.icons.YpsInfoIcon

/**
 * Every argument is required here, unlike the private row, so callers must state each flag
 * explicitly; the modifier applies to the outer column only, while the row always fills its width.
 */
@Composable
fun BookingVehicleSection(
    vehicle: Vehicle,
    userVehiclesLoaded: Boolean,
    allowVehicleChange: Boolean,
    showInfoIcon: Boolean,
    onVehicleClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        CashlessLabel(
            text = stringResource(id = R.string.your_vehicle_label),
            textColor = colorResource(id = R.color.primary101921),
            modifier = Modifier.padding(bottom = 12.dp)
        )

        BookingVehicleRow(
            modifier = Modifier
                .fillMaxWidth(),
            vehicle = vehicle,
            allowVehicleChange = allowVehicleChange,
            showInfoIcon = showInfoIcon,
            userVehiclesLoaded = userVehiclesLoaded,
            onVehicleClick = onVehicleClick
        )
    }
}

/**
 * The defaults (change allowed, no info icon, vehicles loaded, no-op click) exist so the previews
 * below can pass just a vehicle.
 */
@Composable
private fun BookingVehicleRow(
    modifier: Modifier = Modifier,
    vehicle: Vehicle,
    allowVehicleChange: Boolean = true,
    showInfoIcon: Boolean = false,
    userVehiclesLoaded: Boolean = true,
    onVehicleClick: () -> Unit = {},
) {
    // The clickable comes before padding, so the whole bordered box, padding included, is the
    // touch target; alpha sits before the border, so border and contents dim together to 0.6 while
    // loading.
    Row(
        modifier = modifier
            // Clicks are ignored until the user's vehicles have loaded
            .clickable { if (userVehiclesLoaded) onVehicleClick() }
            .alpha(if (userVehiclesLoaded) 1f else 0.6f)
            .border(
                width = 1.dp,
                color = colorResource(id = if (allowVehicleChange) R.color.green2DC98A else R.color.neutralADBFCA),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Compared by equality against the shared TBC_VRN value, so only a vehicle equal to it
        // takes the placeholder branch.
        if (vehicle == Vehicle.TBC_VRN) {
            Image(
                painter = painterResource(id = com.welrivex.yourparkingspace.app.R.drawable.ic_add_new_vehicle),
                contentDescription = null,
                modifier = Modifier.height(20.dp),
                contentScale = ContentScale.FillHeight
            )

            Text(
                text = stringResource(id = R.string.tbc_vrn_make_model_text),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = colorResource(id = R.color.neutral003E52),
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )

            // The weighted spacer takes all leftover width, pushing the chevron to the row's right
            // edge.
            Spacer(modifier = Modifier.weight(1f))

            // This branch never shows the info icon, so showInfoIcon has no effect when the
            // vehicle is TBC_VRN.
            if (allowVehicleChange) {
                Spacer(modifier = Modifier.width(12.dp))

                YpsChevronDownIcon()
            }
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_vehicle_default_toggle),
                contentDescription = null,
                modifier = Modifier.height(20.dp),
                contentScale = ContentScale.FillHeight
            )

            Spacer(modifier = Modifier.width(8.dp))

            // When makeModelText is null a generic unknown make/model string is shown instead;
            // weight(1f, false) lets the label grow into spare width without claiming it all,
            // leaving room for the plate and trailing icon.
            VehicleLabel(
                vehicle.makeModelText ?: stringResource(id = R.string.unknown_make_model_text),
                false,
                Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
            )

            Spacer(modifier = Modifier.width(8.dp))

            VrnPlate(vrn = vehicle.vrn)

            // The chevron wins over the info icon: allowVehicleChange=true shows the chevron
            // whatever showInfoIcon is, and the info icon needs allowVehicleChange=false and
            // showInfoIcon=true.
            if (allowVehicleChange) {
                Spacer(modifier = Modifier.width(12.dp))

                YpsChevronDownIcon()
            } else if (showInfoIcon) {
                Spacer(modifier = Modifier.width(12.dp))

                // The icon receives the same onVehicleClick callback as the row itself.
                YpsInfoIcon(onClick = onVehicleClick)
            }
        }
    }
}

/**
 * Uses the row defaults, so it shows the placeholder with a green border and a chevron.
 */
@Composable
@Preview
private fun BookingVehicleRowUnknownVrnPreview() = BookingVehicleRow(
    vehicle = Vehicle.TBC_VRN
)

/**
 * A known vehicle with change allowed: green border, make/model label, plate and chevron.
 */
@Composable
@Preview
private fun BookingVehicleRowPreview() = BookingVehicleRow(
    vehicle = Vehicle(
        id = 1,
        vrn = "ABCD 123",
        default = true,
        make = "BWM",
        model = "Super Car"
    )
)

/**
 * Change disallowed with showInfoIcon true gives a neutral border and the info icon in place of
 * the chevron.
 */
@Composable
@Preview
private fun BookingVehicleRowDisabledWithIconPreview() = BookingVehicleRow(
    vehicle = Vehicle(
        id = 1,
        vrn = "ABCD 123",
        default = true,
        make = "BWM",
        model = "Super Car"
    ),
    allowVehicleChange = false,
    showInfoIcon = true
)

/**
 * Change disallowed and showInfoIcon left false, so no trailing icon appears at all.
 */
@Composable
@Preview
private fun BookingVehicleRowDisabledWithoutIconPreview() = BookingVehicleRow(
    vehicle = Vehicle(
        id = 1,
        vrn = "ABCD 123",
        default = true,
        make = "BWM",
        model = "Super Car"
    ),
    allowVehicleChange = false
)
