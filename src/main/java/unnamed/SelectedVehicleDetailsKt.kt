/*
 * Draws a selected vehicle as an optional header above a bordered card. The card holds the vehicle
 * image, a divider, the vehicle details and, only when onChange is given, a change button. The
 * caller's modifier applies to the whole block, including the header.
 */
package unnamed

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
import com.welrivex.yourparkingspace.domain.models.VehicleData

@Composable
fun SelectedVehicleDetails(
    vehicleData: VehicleData,
    showHeader: Boolean,
    subtitle: String,
    modifier: Modifier = Modifier,
    onChange: ((Boolean) -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the header depends on showHeader; the card is drawn either way.
        if (showHeader) {
            Text(
                text = stringResource(Strings.selectedVehicle),
                modifier = Modifier.padding(bottom = 8.dp),
                color = colorResource(ThemeColors.headerText),
                fontSize = 14.sp,
                style = headerTextStyle
            )
        }

        // The inner column carries the card background and a 1dp border, so the header stays
        // outside the card.
        Column(
            modifier = Modifier
                .background(colorResource(ThemeColors.cardBackground))
                .border(
                    1.dp, Color(0xFFADBFCA)
                ),
        ) {
            // Image
            VehicleImage(
                vehicleData.image,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )

            // The divider is inset 20dp on each side and sits 12dp below the image.
            Divider(
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
                color = colorResource(ThemeColors.divider)
            )

            // Vehicle details
            Vehicle_details(vehicleData, subtitle)

            // Optional button
            onChange?.let {
                // The button always passes true, so this callback never receives false from here.
                ChangeVehicleButton { it(true) }
            }
        }
    }
}
