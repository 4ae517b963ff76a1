/*
 * Renders a titled vehicle section in Compose. BookingVehicleSection draws the title and passes
 * its flags and click callback to one private row. The row shows either a placeholder for the
 * TBC_VRN vehicle or the vehicle's make/model label and registration plate. It ends with a divider
 * or an action button, depending on the flags. The enabled flag gates the click and dims the row,
 * while showDivider also picks the border colour.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.domain.models.Vehicle

@Composable
private fun BookingVehicleRow(
    modifier: Modifier = Modifier,
    vehicle: Vehicle,
    showDivider: Boolean = true,
    showAction: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The border colour follows showDivider rather than enabled, so a disabled row that shows a
    // divider still gets the active border colour.
    val borderColorId = if (showDivider) Colors.rowBorderActive else Colors.rowBorderInactive
    // clickable is attached whatever enabled is, so the row still takes taps, but onClick runs
    // only when enabled; a disabled row is drawn at 0.6 alpha.
    Row(
        modifier =
            modifier
                .clickable { if (enabled) onClick() }
                .alpha(if (enabled) 1f else 0.6f)
                .border(1.dp, colorResource(id = borderColorId), RoundedCornerShape(4.dp))
                .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The TBC_VRN branch shows a placeholder image and text but never the action button, so
        // showAction has no effect for that vehicle.
        if (vehicle == Vehicle.TBC_VRN) {
            Image(
                painter = painterResource(Drawables.tbcVehicle),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.FillHeight
            )

            Text(
                text = stringResource(Strings.tbcVehicle),
                modifier =
                    Modifier.padding(
                        horizontal = 8.dp
                    ),
                color = colorResource(id = Colors.tbcText),
                fontWeight = FontWeight.Bold,
                fontFamily = primaryFontFamily()
            )
            // The weighted spacer takes the leftover width, which pushes the optional divider to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))
            if (showDivider) {
                Spacer(modifier = Modifier.width(12.dp))
                VehicleRowDivider()
            }
        } else {
            Image(
                painter = painterResource(CommonDrawables.vehicle),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.FillHeight
            )
            Spacer(modifier = Modifier.width(8.dp))

            // A null makeModelText falls back to the unknown make/model string. The weight with
            // fill = false lets the label shrink to leave room for the plate, without stretching
            // when the text is short.
            VehicleLabel(
                vehicle.makeModelText ?: stringResource(Strings.unknownMakeModel),
                false,
                Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
            )
            Spacer(modifier = Modifier.width(8.dp))
            RegistrationPlate(vehicle.vrn)
            // The divider takes priority over the action button: with both showDivider and
            // showAction true, only the divider appears.
            if (showDivider) {
                Spacer(modifier = Modifier.width(12.dp))
                VehicleRowDivider()
            } else if (showAction) {
                // The action button receives the raw onClick, not the enabled-gated lambda used by
                // the row's clickable.
                Spacer(modifier = Modifier.width(12.dp))
                VehicleActionButton(onClick)
            }
        }
    }
}

/**
 * Public entry point that passes every flag to the row unchanged and stretches the row to the
 * column's full width.
 */
@Composable
fun BookingVehicleSection(
    vehicle: Vehicle,
    enabled: Boolean,
    showDivider: Boolean,
    showAction: Boolean,
    onVehicleClick: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        SectionTitle(
            stringResource(Strings.vehicleSectionTitle),
            colorResource(id = Colors.sectionTitle),
            Modifier.padding(bottom = 12.dp)
        )
        BookingVehicleRow(
            modifier =
                Modifier
                    .fillMaxWidth(),
            vehicle = vehicle,
            showDivider = showDivider,
            showAction = showAction,
            enabled = enabled,
            onClick = onVehicleClick
        )
    }
}
